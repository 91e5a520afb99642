/*
 * Helpers that map platform key events to a key id and an action code, and fetch a ViewModel from
 * an owner's store under a key built from its class name.
 */
package app.input

import android.view.KeyEvent

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.reflect.KClass

import x2.f_2

import y1.m_2

object KeyEvents {
  @JvmField
  var current: f_2? = null

  @JvmStatic
  fun toKeyId(keyEvent: KeyEvent): Long {
    return ka.b_2.a(keyEvent.keyCode)
  }

  @JvmStatic
  fun actionType(keyEvent: KeyEvent): Int {
    // 2 = key down, 1 = key up, 0 = anything else
    return when (keyEvent.action) {
      KeyEvent.ACTION_DOWN -> 2
      KeyEvent.ACTION_UP -> 1
      else -> 0
    }
  }

  @JvmStatic
  fun <VM : ViewModel> createViewModel(
    vmClass: KClass<VM>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: z5.b_2,
    qualifier: m_2?,
  ): VM {
    // Picks the provider in order: the given factory, else the owner's default factory, else the
    // one returned by xa.d_2.r.
    val provider = if (factory != null) {
      ViewModelProvider(owner.viewModelStore, factory, extras)
    } else if (owner is HasDefaultViewModelProviderFactory) {
      ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
    } else {
      xa.d_2.r(owner, null, 6)
    }
    val key = vmClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // Keying on the prefixed qualified name means repeated calls for one class and owner share a
    // single stored instance.
    val fullKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:$key"
    return provider[fullKey, vmClass]
  }
}

/*
 * Builds any ViewModel by reflection through its no-argument constructor and ignores the extras; a
 * class without one makes getDeclaredConstructor throw.
 */
package app.coroutine2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.reflect.KClass

object ViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return modelClass.java.getDeclaredConstructor().newInstance() as T
    }
}

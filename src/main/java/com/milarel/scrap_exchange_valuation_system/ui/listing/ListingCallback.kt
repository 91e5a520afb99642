/*
 * Wraps six captured values in one function object and casts them by kind when invoked. Kind 0
 * forwards them to onTakePhotoClick and returns its result. Any other kind copies them into a
 * StateHolder, registers again only when its registry or key changed and an entry exists, and
 * returns Unit.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.e1_2
import camera.PhotoCapture
import kotlinx.coroutines.CoroutineScope
import saveable.StateHolder
import saveable.StateRegistry
import saveable.StateSaver

// Shared zero-argument callback; [kind] selects which captured action runs.
class ListingCallback(
    val owner: Any?,
    val handler: Any?,
    val environment: Any?,
    val tag: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * These generic casts cannot be checked at run time, so a mismatched value fails with
     * ClassCastException only when invoke runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> onTakePhotoClick(
                owner as Context, handler as PhotoCapture, environment as CoroutineScope,
                tag as MutableState<Boolean>, payload as MutableState<String?>, extra as (Uri) -> Unit
            )

            else -> {
                val cached = owner as StateHolder
                val viewModelClass = handler as StateSaver
                val store = environment as StateRegistry
                val defaultFactory = tag as String
                val extras = extra as Array<Any?>
                // Changes are recorded before the fields are overwritten, since the old values are
                // lost after that.
                var clearStore = false
                var clearDefaults = false
                // The registry is compared by identity but the key by equality, so an equal key in
                // a new String instance is not a change.
                if (cached.registry !== store) {
                    cached.registry = store
                    clearStore = true
                }
                if (cached.key != defaultFactory) {
                    cached.key = defaultFactory
                    clearDefaults = true
                }
                cached.saver = viewModelClass
                cached.value = payload
                cached.inputs = extras
                val resolved = cached.entry
                // A changed registry or key makes the current entry stale, so register again.
                if (resolved != null && (clearStore || clearDefaults)) {
                    (resolved as e1_2).H()
                    cached.entry = null
                    cached.register()
                }
                Unit
            }
        }
    }
}

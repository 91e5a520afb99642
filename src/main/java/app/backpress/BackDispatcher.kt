/*
 * Finds the back dispatcher owner that composables should use, returning the first match from
 * three lookups or null when none supplies one.
 */
package app.backpress

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import c.c0_2
import com.milarel.scrap_exchange_valuation_system.R
import app.ui.compose2.j9_2

/**
 * The null default means a composition without a provider falls through to the view and context
 * lookups.
 */
val LocalOnBackPressedDispatcherOwner = staticCompositionLocalOf<c0_2?> { null }

/** Looks up the owner from the composition local, then the view tree tags, then the context chain. */
@Composable
fun resolveOnBackPressedDispatcherOwner(): c0_2? {
    val explicit = LocalOnBackPressedDispatcherOwner.current
    if (explicit != null) return explicit

    val view = LocalView.current
    // Climbs via j9_2.a until it returns a non-View; the nearest tagged view wins.
    val fromTag = generateSequence(view) { viewChild ->
        j9_2.a(viewChild) as? View
    }.mapNotNull { v ->
        v.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? c0_2
    }.firstOrNull()
    if (fromTag != null) return fromTag

    var ctx: Context? = LocalContext.current
    // A final base context that is not a wrapper ends the loop without being checked.
    while (ctx is ContextWrapper) {
        if (ctx is c0_2) return ctx
        ctx = ctx.baseContext
    }
    return null
}

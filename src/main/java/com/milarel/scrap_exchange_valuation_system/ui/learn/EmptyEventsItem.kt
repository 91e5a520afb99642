/*
 * Renders the events list's empty placeholder as a lazy-list item whose action button runs the
 * supplied proposal callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Event

private class EmptyEventsItem(
    private val onPropose: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The scope parameter is unused, and the placeholder always fills the row width with fixed
        // text. Tapping its action calls onPropose directly.
        EmptyState(modifier = Modifier.fillMaxWidth(), icon = Icons.Outlined.Event, title = "Nothing coming up yet", message = "Run a sorting workshop or a neighbourhood collection drive. We'll list it once it's reviewed.", onAction = onPropose, actionLabel = "Organise an event")
    }
}

package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Event

/**
 * Fills a full-width lazy list item with an empty-state view for when no events are listed. It has
 * an event icon, fixed text and an "Organise an event" action. That action calls onPropose
 * directly, so this class only lays out the view and the caller handles the flow.
 */
internal class EventsEmptyItem (
    private val onPropose: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        EmptyState(
                icon = Icons.Outlined.Event,
                title = "Nothing coming up yet",
                modifier = Modifier.fillMaxWidth(),
                message = "Run a sorting workshop or a neighbourhood collection drive. We'll list it once it's reviewed.",
                actionLabel = "Organise an event",
                onAction = onPropose,
        )
    }

}

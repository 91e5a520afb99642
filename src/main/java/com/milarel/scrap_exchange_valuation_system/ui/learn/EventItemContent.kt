/*
 * Renders one events-list row as a card that opens the event by its id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent

private class EventItemContent(
    private val items: List<Any>,
    private val onOpenEvent: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the entry at index is not a CommunityEvent, so only event rows may
        // reach here.
        val event = items[index] as CommunityEvent
        EventCard(
            event = event,
            onClick = { onOpenEvent(event.id) }
        )
    }
}

/*
 * Draws the event card for one index of a lazy list whose items are untyped. Tapping the card
 * reports that event's id through onOpenEvent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent

class EventsItemContent (
    private val items: List<Any?>,
    private val onOpenEvent: (Int) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Every entry in items that this is used for must be a CommunityEvent, because the cast
        // throws otherwise.
        val event = items.get(index) as CommunityEvent
        EventCard(
                event = event,
                onClick = remember(onOpenEvent, event) { EventOpenAction(onOpenEvent, event) },
        )
    }

}

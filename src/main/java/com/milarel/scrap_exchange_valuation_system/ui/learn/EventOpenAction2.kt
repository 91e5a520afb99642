/*
 * Turns one captured event into a no-argument click action that sends the event's id to
 * onOpenEvent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent

internal class EventOpenAction2 (
    private val onOpenEvent: (Int) -> Unit,
    private val event: CommunityEvent
) : () -> Unit {
    override operator fun invoke() {
        onOpenEvent(event.id)
    }

}

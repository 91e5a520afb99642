/*
 * A click action bound to one event. Calling it passes that event's id to onOpenEvent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent

private class OpenEventAction(
    private val onOpenEvent: (Int) -> Unit,
    private val event: CommunityEvent
) : () -> Unit {
    override fun invoke() {
        onOpenEvent(event.id)
    }
}

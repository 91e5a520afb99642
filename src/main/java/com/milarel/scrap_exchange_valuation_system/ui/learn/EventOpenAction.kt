/*
 * Wraps one event as a no-argument action that passes its id to onOpenEvent when invoked.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent

internal class EventOpenAction (
    private val onOpenEvent: (Int) -> Unit,
    private val event: CommunityEvent
) : () -> Unit {
    override operator fun invoke() {
        onOpenEvent(event.id)
    }

}

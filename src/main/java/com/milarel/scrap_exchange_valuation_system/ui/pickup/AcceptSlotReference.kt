/*
 * Wraps the slot-acceptance call as a function of the chosen slot number, asking the view model to
 * propose accepting that slot with a confirmation message.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import callbacks.DoneCallback
import app.viewmodel.AcceptSlotContinuation
import app.viewmodel.PickupViewModel

internal class AcceptSlotReference(
    private val receiver: PickupViewModel,
) : Function1<Int, Unit> {
    override fun invoke(slot: Int) {
        receiver.propose("Pickup time confirmed", DoneCallback(17), AcceptSlotContinuation(slot, null, receiver))
    }
}

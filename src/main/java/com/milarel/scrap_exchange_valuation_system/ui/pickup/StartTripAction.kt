/*
 * A zero-argument action for the start-trip button that proposes the trip step, with a message
 * telling the user their live location is being shared.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import callbacks.DoneCallback
import app.viewmodel.PickupViewModel
import viewmodel.TripStepCoroutine

internal class StartTripAction(
    private val receiver: PickupViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.propose("Trip started. Your live location is being shared", DoneCallback(17), TripStepCoroutine(2, null, receiver))
    }
}

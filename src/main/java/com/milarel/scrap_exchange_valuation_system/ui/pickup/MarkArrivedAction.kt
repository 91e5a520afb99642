/*
 * A zero-argument action that asks the view model to propose the arrival trip step.
 * TrackingMarkArrivedAction makes the same call.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import callbacks.DoneCallback
import app.viewmodel.PickupViewModel
import viewmodel.TripStepCoroutine

internal class MarkArrivedAction(
    private val receiver: PickupViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.propose("Marked as arrived", DoneCallback(17), TripStepCoroutine(0, null, receiver))
    }
}

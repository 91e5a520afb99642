/*
 * The arrival action handed to TrackingSection. Its call matches MarkArrivedAction exactly, so
 * changing only one of them makes the two arrival buttons behave differently.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import callbacks.DoneCallback
import app.viewmodel.PickupViewModel
import viewmodel.TripStepCoroutine

internal class TrackingMarkArrivedAction(
    private val receiver: PickupViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.propose("Marked as arrived", DoneCallback(17), TripStepCoroutine(0, null, receiver))
    }
}

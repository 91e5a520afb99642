/*
 * A list item for the scheduling stage: it shows ScheduleSection and wires its four actions to the
 * view model. Sharing availability goes through the companion helper with the UI's onDone.
 * Accepting a slot, starting the trip and marking arrival use the standalone action classes, which
 * supply their own DoneCallback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import app.viewmodel.PickupViewModel
import app.viewmodel.ViewModelActionCoroutine

internal class PickupScheduleLambda(
    private val pickup: Pickup,
    private val isSubmitting: Boolean,
    private val viewModel: PickupViewModel,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        ScheduleSection(
            pickup = pickup,
            isSubmitting = isSubmitting,
            onShareAvailability = { windows, onDone -> shareAvailability(viewModel, windows, onDone) },
            onAcceptSlot = AcceptSlotReference(viewModel),
            onStartPickup = StartTripAction(viewModel),
            onArrived = MarkArrivedAction(viewModel),
        )
    }

    companion object {
        /**
         * Proposes sharing the given availability windows and passes the list through unchanged.
         * Nothing here checks for an empty list.
         */
        internal fun shareAvailability(
            viewModel: PickupViewModel,
            windows: List<String>,
            onDone: () -> Unit
        ) {
            viewModel.propose("Availability shared", onDone, ViewModelActionCoroutine(viewModel, windows, null, 3))
        }
    }
}

package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import app.viewmodel.AcceptSlotAction
import app.viewmodel.ActionContinuation
import app.viewmodel.PickupStepAction
import viewmodel.PickupViewModel

/**
 * The callbacks are remembered so ScheduleSection receives the same instances across
 * recompositions until a remember key changes.
 */
internal fun scheduleSectionItem(
    pickup: Pickup,
    isSubmitting: Boolean,
    viewModel: PickupViewModel,
    withFix: (suspend (StepLocation) -> Unit) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val onShareAvailability: (List<Long>, () -> Unit) -> Unit = remember(viewModel) {
        { windows, onDone ->
            viewModel.runAction(
                "Availability shared",
                onDone,
                ActionContinuation(viewModel, windows, null, 4)
            )
        }
    }
    val onAcceptSlot: (Int) -> Unit = remember(viewModel) {
        { index ->
            viewModel.runAction(
                "Pickup time confirmed",
                {},
                AcceptSlotAction(viewModel, index, null)
            )
        }
    }
    // The last argument of PickupStepAction selects the step: 1 starts the trip, 0 marks arrival
    val onStartTrip: () -> Unit = remember(withFix, viewModel) {
        {
            // The trip start runs inside the block given to withFix, using the StepLocation that
            // withFix passes in.
            withFix { location ->
                viewModel.runAction(
                    "Trip started. Your live location is being shared",
                    {},
                    PickupStepAction(viewModel, location, null, 1)
                )
            }
        }
    }
    val onMarkArrived: () -> Unit = remember(withFix, viewModel) {
        {
            // This is keyed on withFix as well as viewModel, so a replaced withFix is never kept
            // as a stale capture.
            withFix { location ->
                viewModel.runAction(
                    "Marked as arrived",
                    {},
                    PickupStepAction(viewModel, location, null, 0)
                )
            }
        }
    }
    ScheduleSection(
        pickup,
        isSubmitting,
        onShareAvailability,
        onAcceptSlot,
        onStartTrip,
        onMarkArrived
    )
}

/*
 * Builds lazy-list item content for the tracking view: TrackingSection receives the pickup, the
 * tracking data, the submitting flag and a remembered mark-arrived callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import app.viewmodel.PickupStepAction
import app.viewmodel.PickupViewModel

internal fun trackingSectionItem(
    pickup: Pickup,
    tracking: PickupTracking,
    isSubmitting: Boolean,
    withFix: (suspend (StepLocation) -> Unit) -> Unit,
    viewModel: PickupViewModel
): @Composable LazyItemScope.() -> Unit = {
    val onMarkArrived: () -> Unit = remember(withFix, viewModel) {
        {
            // The arrival step runs only once withFix supplies a location, and the callback is
            // rebuilt only when withFix or viewModel changes, so it never holds a stale withFix.
            withFix { location ->
                viewModel.runAction(
                    "Marked as arrived",
                    {},
                    PickupStepAction(viewModel, location, null, 0)
                )
            }
        }
    }
    TrackingSection(
        pickup,
        tracking,
        isSubmitting,
        onMarkArrived
    )
}

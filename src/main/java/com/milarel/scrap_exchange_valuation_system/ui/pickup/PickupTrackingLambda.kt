/*
 * A list item shown while a pickup is being tracked. It passes the pickup, its tracking data and
 * the submitting flag to TrackingSection, and supplies TrackingMarkArrivedAction so the arrival
 * button proposes the arrival step on the view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking
import app.viewmodel.PickupViewModel

internal class PickupTrackingLambda(
    private val pickup: Pickup,
    private val tracking: PickupTracking,
    private val isSubmitting: Boolean,
    private val viewModel: PickupViewModel,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        TrackingSection(pickup, tracking, isSubmitting, TrackingMarkArrivedAction(viewModel))
    }
}

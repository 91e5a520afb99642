/*
 * Builds lazy-list item content for a pickup's status card: a cancelled pickup renders
 * CancelledSection alone, and any other status renders PickupCard holding a PickupStepper for that
 * status.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus

internal fun pickupCardItem(pickup: Pickup): @Composable LazyItemScope.() -> Unit = {
    if (pickup.status == PickupStatus.CANCELLED) CancelledSection(pickup)
    else PickupCard { PickupStepper(pickup.status) }
}

/*
 * Chooses how one pickup appears in a lazy list. A cancelled pickup gets the cancelled section,
 * and every other status gets a card whose body is PickupCardContentLambda. The composable
 * arguments passed in are not used.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus

internal class PickupItemLambda(
    private val pickup: Pickup,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        if (pickup.status == PickupStatus.CANCELLED) {
            CancelledSection(pickup)
        } else {
            PickupCard(content = PickupCardContentLambda(pickup))
        }
    }
}

/*
 * Draws the pickup at a list index as a PickupCard with onOpenPickup forwarded as is; an index
 * outside items throws before anything is drawn.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup

class AgendaNestedItemsDefault4(
    private val items: List<PlannedPickup>,
    private val onOpenPickup: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val pickup = items[index]
        PickupCard(pickup, onOpenPickup)
    }
}

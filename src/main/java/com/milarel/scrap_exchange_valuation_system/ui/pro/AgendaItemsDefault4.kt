/*
 * Renders the pickup at a given list index as a PickupCard, passing onOpenPickup through
 * unchanged; the index must fall within items, or the lookup throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup

class AgendaItemsDefault4(
    private val items: List<PlannedPickup>,
    private val onOpenPickup: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val it = items[index]
        PickupCard(it, onOpenPickup)
    }
}

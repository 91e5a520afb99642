/*
 * Renders the pickup at a given index in a lazy list as a card, and passes the open-pickup
 * callback through to that card.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup

private class AgendaListNestedItemContent(
    private val items: List<PlannedPickup>,
    private val onOpenPickup: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val pickup = items[index]
        PickupCard(pickup, onOpenPickup)
    }
}

/*
 * Adapts a per-pickup key function to index form by keying the pickup found at that index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup

class AgendaItemsDefault2(
    private val key: (PlannedPickup) -> Any,
    private val items: List<PlannedPickup>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

/*
 * Looks up the pickup at an index, then returns whatever the supplied key function gives for it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup

class AgendaNestedItemsDefault2(
    private val key: (PlannedPickup) -> Any,
    private val items: List<PlannedPickup>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

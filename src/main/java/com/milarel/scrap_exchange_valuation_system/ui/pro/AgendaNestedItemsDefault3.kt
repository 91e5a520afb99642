/*
 * Looks up the pickup at an index and returns its content type from the supplied function, which
 * may be null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup

class AgendaNestedItemsDefault3(
    private val contentType: (PlannedPickup) -> Any?,
    private val items: List<PlannedPickup>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/*
 * Adapts a per-pickup content-type function to index form; an out-of-range index throws from the
 * list lookup.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup

class AgendaItemsDefault3(
    private val contentType: (PlannedPickup) -> Any?,
    private val items: List<PlannedPickup>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/*
 * Returns null for every pickup, whatever it holds; the Nothing? return type permits nothing else.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup

object AgendaNestedItemsDefault1 : (PlannedPickup) -> Nothing? {
    override fun invoke(pickup: PlannedPickup): Nothing? = null
}

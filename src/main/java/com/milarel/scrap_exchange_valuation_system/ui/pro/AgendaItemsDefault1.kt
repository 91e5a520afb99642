/*
 * Maps every pickup to null; the Nothing? return type allows no other value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup

object AgendaItemsDefault1 : (PlannedPickup) -> Nothing? {
    override fun invoke(pickup: PlannedPickup): Nothing? = null
}

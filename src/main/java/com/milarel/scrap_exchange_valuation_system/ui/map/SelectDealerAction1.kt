package com.milarel.scrap_exchange_valuation_system.ui.map

import app.viewmodel.MapViewModel

/**
 * Passes the value to selectItem unchanged; passing -1 clears the selection.
 */
internal class SelectDealerAction1(private val receiver: MapViewModel) : (Int) -> Unit {
    override fun invoke(dealerId: Int) {
        receiver.selectItem(dealerId)
    }
}

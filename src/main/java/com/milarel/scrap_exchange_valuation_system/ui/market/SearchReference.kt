/*
 * Asks the market view model to load again each time it is invoked.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import app.viewmodel.MarketViewModel

internal class SearchReference(
    val vm: MarketViewModel,
) : Function0<Unit> {
    override fun invoke() {
        vm.load()
    }
}

/*
 * Click handler that starts a load on the view model without passing any query itself.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import app.viewmodel.MarketViewModel

/**
 * `SearchAction(...)` executes search.
 */
internal class SearchAction(
    private val viewModel: MarketViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.load()
    }
}

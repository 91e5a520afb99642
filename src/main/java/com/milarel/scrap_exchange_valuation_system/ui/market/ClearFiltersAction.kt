/*
 * Click handler that, each time it runs, passes the view model and the search text state on to
 * clearFilters.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.runtime.MutableState
import app.viewmodel.MarketViewModel

/**
 * `ClearFiltersAction(...)` clears filters.
 */
internal class ClearFiltersAction(
    private val viewModel: MarketViewModel,
    private val searchQuery: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        clearFilters(viewModel, searchQuery)
    }
}

/*
 * Wraps a call to clearFilters with the view model and search state as a function that takes no
 * arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.runtime.MutableState
import app.viewmodel.MarketViewModel

internal class ClearFiltersReference(
    val vm: MarketViewModel,
    val search: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        clearFilters(vm, search)
    }
}

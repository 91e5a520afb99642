package com.milarel.scrap_exchange_valuation_system.ui.market

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.MarketViewModel

/** Applies the pending filters with the user's location once the permission was granted. */
internal fun applyLocationPermission(
    scope: CoroutineScope,
    filters: MarketFilters,
    filterContext: Context,
    viewModel: MarketViewModel,
    locationProblem: MutableState<String?>,
    showFilters: MutableState<Boolean>,
) {
    // Runs in the caller's scope, so cancelling that scope also abandons applying the filters.
    scope.launch {
        applyWithLocation(filterContext, viewModel, locationProblem, showFilters, filters)
    }
}

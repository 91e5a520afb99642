package com.milarel.scrap_exchange_valuation_system.ui.market

import android.content.Context
import androidx.compose.runtime.MutableState
import app.viewmodel.MarketViewModel

/** Applies [this] filters using the device location, reporting problems through [locationProblem]. */
suspend fun MarketFilters.applyLocationFilter(
    filterContext: Context, viewModel: MarketViewModel,
    locationProblem: MutableState<String?>, showFilters: MutableState<Boolean>,
) = filterContext.applyWithLocation(viewModel, locationProblem, showFilters, this)

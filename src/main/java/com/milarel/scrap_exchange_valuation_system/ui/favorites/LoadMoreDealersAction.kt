/*
 * Asks for the page after the current dealers page, for example 3 after 2, unless no next page
 * exists or a load is running.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import app.viewmodel.FavoritesViewModel

internal class LoadMoreDealersAction(private val viewModel: FavoritesViewModel) : () -> Unit {
    override fun invoke() {
        val dealers = viewModel.mutableState.value.dealers
        if (!dealers.hasNext || dealers.isLoading) return
        viewModel.loadFollowedDealers(page = dealers.page + 1)
    }
}

/*
 * Asks for the page after the current listings page, for example 3 after 2, unless no next page
 * exists or a load is running.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import app.viewmodel.FavoritesViewModel

internal class LoadMoreListingsAction(private val viewModel: FavoritesViewModel) : () -> Unit {
    override fun invoke() {
        val listings = viewModel.mutableState.value.listings
        if (!listings.hasNext || listings.isLoading) return
        viewModel.loadSavedListings(page = listings.page + 1)
    }
}

/*
 * Reloads saved listings from page 1 and serves as the saved-listings retry callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import app.viewmodel.FavoritesViewModel

internal class RefreshListingsAction(private val viewModel: FavoritesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadSavedListings(page = 1)
    }
}

/*
 * Reloads followed dealers from page 1 and serves as the dealers list's retry callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import app.viewmodel.FavoritesViewModel

internal class RefreshDealersAction(private val viewModel: FavoritesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadFollowedDealers(page = 1)
    }
}

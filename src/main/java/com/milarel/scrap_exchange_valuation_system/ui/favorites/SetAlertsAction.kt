/*
 * Passes the dealer id and the requested alert flag to the view model's setAlerts unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import app.viewmodel.FavoritesViewModel

internal class SetAlertsAction(private val viewModel: FavoritesViewModel) : (Int, Boolean) -> Unit {
    override fun invoke(dealerId: Int, enabled: Boolean) { viewModel.setAlerts(dealerId, enabled) }
}

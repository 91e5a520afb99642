/*
 * Exposes the view model's clearError call as a no-argument callback object.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.ListingViewModel2

private class ClearErrorReference(
    private val viewModel: ListingViewModel2,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearError()
    }
}

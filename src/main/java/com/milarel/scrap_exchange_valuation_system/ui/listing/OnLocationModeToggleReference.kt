/*
 * Forwards each Boolean toggle value unchanged to the view model's setUseAutoLocation as a
 * callback object.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.ListingViewModel2

private class OnLocationModeToggleReference(
    private val viewModel: ListingViewModel2,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.setUseAutoLocation(value)
    }
}

/*
 * Forwards each title text change to the view model's setTitle as a callback object.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.ListingViewModel2

private class OnTitleChangeReference(
    private val viewModel: ListingViewModel2,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setTitle(value)
    }
}

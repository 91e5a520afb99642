/*
 * Forwards each description text change to the view model's setDescription as a callback object.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.ListingViewModel2

private class OnDescriptionChangeReference(
    private val viewModel: ListingViewModel2,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setDescription(value)
    }
}

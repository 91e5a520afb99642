/*
 * Forwards the price as entered text, unparsed, to the view model's setPrice.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.ListingViewModel2

private class OnPriceChangeReference(
    private val viewModel: ListingViewModel2,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setPrice(value)
    }
}

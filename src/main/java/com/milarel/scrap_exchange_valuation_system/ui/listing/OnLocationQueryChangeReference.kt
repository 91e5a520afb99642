/*
 * Passes each location query string to the imported onLocationQueryChange extension on the view
 * model, as a callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.onLocationQueryChange
import app.viewmodel.ListingViewModel2

private class OnLocationQueryChangeReference(
    private val viewModel: ListingViewModel2,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onLocationQueryChange(value)
    }
}

/*
 * Forwards a nullable schedule string to the onScheduledAtChange extension, passing null through
 * unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.onScheduledAtChange
import app.viewmodel.ListingViewModel2

private class OnScheduledAtChangeReference(
    private val viewModel: ListingViewModel2,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        viewModel.onScheduledAtChange(value)
    }
}

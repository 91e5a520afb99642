/*
 * Wraps a call to createNew with the stored view model and callback as a no-argument function.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.ListingViewModel

internal class EmptyStateCreateNewReference(
    private val viewModel: ListingViewModel,
    private val onCreateNew: () -> Unit
) : () -> Unit {
    override fun invoke() = createNew(viewModel, onCreateNew)
}

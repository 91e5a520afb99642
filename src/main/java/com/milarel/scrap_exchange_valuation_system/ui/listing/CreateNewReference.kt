/*
 * Wraps createNew with a fixed view model and callback as a no-argument function object.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.ListingViewModel

private class CreateNewReference(
    private val viewModel: ListingViewModel,
    private val onCreateNew: () -> Unit,
) : Function0<Unit> {
    override fun invoke() = createNew(viewModel, onCreateNew)
}

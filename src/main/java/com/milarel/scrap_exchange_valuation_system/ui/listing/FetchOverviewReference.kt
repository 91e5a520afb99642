/*
 * Wraps the editor view model's fetchOverview call as a no-argument function object for callbacks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.ListingEditorViewModel
import app.viewmodel.fetchOverview
import app.viewmodel.ListingViewModel

private class FetchOverviewReference(
    private val viewModel: ListingEditorViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.fetchOverview()
}

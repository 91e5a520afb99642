package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import app.viewmodel.ValuationViewModel

internal class SubmitListingAction(private val viewModel: ValuationViewModel, private val listing: ApiListing) : Function0<Unit> {
    override fun invoke() {
        val id = listing.id
        viewModel.submitForReview(id)
    }
}

package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import app.viewmodel.AnalysisViewModel

internal class SubmitListingAction(private val viewModel: AnalysisViewModel, private val listing: ApiListing) : Function0<Unit> {
    override fun invoke() {
        val id = listing.id
        viewModel.submitForReview(id)
    }
}

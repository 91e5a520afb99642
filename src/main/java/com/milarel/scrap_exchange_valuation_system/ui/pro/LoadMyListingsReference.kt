package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.viewmodel.AnalysisViewModel

internal class LoadMyListingsReference(val receiver: AnalysisViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.loadMyListings()
    }
}

package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.viewmodel.ValuationViewModel
import app.viewmodel.loadMyListings

internal class LoadMyListingsReference(val receiver: ValuationViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.loadMyListings()
    }
}

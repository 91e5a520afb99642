package com.milarel.scrap_exchange_valuation_system.ui.listing

/** The load state of the seller's listings; [Idle] until the first load. */
sealed class ListingsUiState {
    object Idle : ListingsUiState()
}

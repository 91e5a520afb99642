package com.milarel.scrap_exchange_valuation_system.data.model

/** One page of saved listings with its pagination info. */
data class SavedListingsPage(
    val items: List<SavedListingItem> = emptyList(),
    val pagination: FavoritesPagination = FavoritesPagination()
)

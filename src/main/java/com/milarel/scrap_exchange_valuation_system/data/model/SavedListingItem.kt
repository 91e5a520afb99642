package com.milarel.scrap_exchange_valuation_system.data.model

/** A listing the user has saved, with its price and availability state at save time. */
data class SavedListingItem(
    val listingId: Int = 0,
    val savedAt: String? = null,
    val priceAtSave: Double? = null,
    val priceDropped: Boolean = false,
    val available: Boolean = true,
    val unavailableReason: String? = null,
    val listing: ApiListing = ApiListing()
)

package com.milarel.scrap_exchange_valuation_system.data.model

/** The saved state of a listing after a save or unsave. */
data class SaveListingResponse(
    val listingId: Int = 0,
    val saved: Boolean = false,
)

package com.milarel.scrap_exchange_valuation_system.data.model

/** Listing advice payload. */
data class ListingQuality(
        val score: Int = 0,
        val grade: String = "",
        val tips: List<String> = emptyList(),
)

package com.milarel.scrap_exchange_valuation_system.data.model

/** One row in a bulk-listing batch. */
data class BulkListingItem(
    val title: String = "",
    val material: String = "",
    val price: Double = 0.0,
    val weight: Double = 0.0,
    val condition: String = "Good",
    val description: String? = null,
    val images: List<String>? = null
)

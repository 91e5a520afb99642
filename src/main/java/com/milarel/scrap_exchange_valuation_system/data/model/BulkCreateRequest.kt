package com.milarel.scrap_exchange_valuation_system.data.model

/** Body of the bulk create call. */
data class BulkCreateRequest(
    val items: List<BulkListingItem>,
    val asDrafts: Boolean = false,
    val shareWithNetwork: Boolean = false
)

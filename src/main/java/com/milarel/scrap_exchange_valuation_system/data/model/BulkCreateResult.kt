package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Result of a bulk create call: the created listings, whether they were drafts,
 * and the shared count.
 */
data class BulkCreateResult(
    val created: List<ApiListing> = emptyList(),
    val drafts: Boolean = false,
    val shared: Int = 0
)

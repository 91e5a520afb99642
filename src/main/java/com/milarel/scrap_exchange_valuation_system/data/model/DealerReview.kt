package com.milarel.scrap_exchange_valuation_system.data.model

/** Review attached to a dealer. */
data class DealerReview(
    val id: Int = 0,
    val rating: Int = 0,
    val comment: String? = null,
    val createdAt: String = "",
    val reviewer: Reviewer = Reviewer()
)

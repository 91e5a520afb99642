/*
 * Combines a canReview flag, lists of ReviewableDeal and MyReview, and an optional reason; with no
 * arguments it gives false, empty lists and null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ReviewEligibility(
    val canReview: Boolean = false,
    val pending: List<ReviewableDeal> = emptyList(),
    val mine: List<MyReview> = emptyList(),
    val reason: String? = null
)

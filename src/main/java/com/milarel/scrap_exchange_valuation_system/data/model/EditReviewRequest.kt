/*
 * Pairs a required integer rating with an optional comment that may be null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EditReviewRequest(
    val rating: Int,
    val comment: String?,
)

/*
 * Counts keyed by status and by category; averageRating defaults to null and ratings to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FeedbackSummary(
    val byStatus: Map<String, Int> = emptyMap(),
    val byCategory: Map<String, Int> = emptyMap(),
    val averageRating: Double? = null,
    val ratings: Int = 0
)

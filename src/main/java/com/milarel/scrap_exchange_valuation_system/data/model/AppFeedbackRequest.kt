package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Holds only user-entered fields; id, status and admin reply appear on AppFeedback.
 */
data class AppFeedbackRequest(
    val category: String,
    val message: String,
    /** Optional rating; null = no rating. */
    val rating: Int? = null,
    val appVersion: String? = null
)

/*
 * Carries a required action string and an optional reason that defaults to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ReviewRequest(
    val action: String,
    val reason: String? = null
)

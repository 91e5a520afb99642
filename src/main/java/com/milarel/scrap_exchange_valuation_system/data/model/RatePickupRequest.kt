/*
 * Pairs an integer rating with a comment that may be null; the rating has no range check.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RatePickupRequest(
    val rating: Int,
    val comment: String?
)

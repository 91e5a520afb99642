/*
 * Pairs an integer listing id with a status string; both have defaults, so either may be absent.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FeatureCancelResponse(
    val listingId: Int = 0,
    val status: String = "",
)

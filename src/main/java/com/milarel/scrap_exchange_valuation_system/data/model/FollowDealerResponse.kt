/*
 * Pairs a dealer id with a favorited flag, defaulting to zero and false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FollowDealerResponse(
    val dealerId: Int = 0,
    val favorited: Boolean = false
)

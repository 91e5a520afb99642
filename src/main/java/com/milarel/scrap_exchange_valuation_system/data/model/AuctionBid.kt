/*
 * Holds one auction bid, priced per kilogram; every field has a default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AuctionBid(
    val id: Int = 0,
    val pricePerKg: Double = 0.0,
    val createdAt: String = "",
    val bidder: String = "",
    val mine: Boolean = false
)

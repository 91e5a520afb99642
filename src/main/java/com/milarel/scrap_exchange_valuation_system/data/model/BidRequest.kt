/*
 * Wraps a single price-per-kilogram value as a Double, with no unit or range checks of its own.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BidRequest(
    val pricePerKg: Double
)

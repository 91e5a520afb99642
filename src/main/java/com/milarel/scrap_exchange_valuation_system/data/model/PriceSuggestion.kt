package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Unlike PriceResponse, source here is non-null and defaults to an empty string.
 */
data class PriceSuggestion(
    val minPrice: Double = 0.0,
    val maxPrice: Double = 0.0,
    val estimatedPrice: Double = 0.0,
    val unit: String = "",
    val pricePerKg: PricePerKg = PricePerKg(),
    val source: String = "",
)

/** The single suggested per-kg rate: the middle of the per-kg range. */
val PriceSuggestion.suggestedPerKg: Double get() = (pricePerKg.min + pricePerKg.max) / 2

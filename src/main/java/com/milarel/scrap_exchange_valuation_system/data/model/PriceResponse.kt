/*
 * Carries a min–max price range for one material, city and condition, with unit and optional
 * source.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PriceResponse(
    val material: String = "",
    val city: String = "",
    val condition: String = "",
    val minPrice: Double = 0.0,
    val maxPrice: Double = 0.0,
    val unit: String = "",
    val source: String? = null,
    val recordedAt: String = ""
)

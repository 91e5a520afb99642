/*
 * Holds a Float min–max price range and an estimate, each defaulting to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PriceResult(
    val minPrice: Float = 0f, val maxPrice: Float = 0f, val estimatedPrice: Float = 0f
)

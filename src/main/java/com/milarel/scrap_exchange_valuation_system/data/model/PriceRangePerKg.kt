/*
 * Holds a per-kilogram min and max Double, each defaulting to 0.0.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PriceRangePerKg(
    val min: Double = 0.0,
    val max: Double = 0.0
)

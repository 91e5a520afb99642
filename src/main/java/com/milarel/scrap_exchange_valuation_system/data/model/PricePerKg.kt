/*
 * Holds a min and max price per kilogram, both defaulting to 0.0.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PricePerKg(
    val min: Double = 0.0,
    val max: Double = 0.0
)

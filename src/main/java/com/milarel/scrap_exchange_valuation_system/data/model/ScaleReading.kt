/*
 * Pairs a weight in kilograms with an integer photo index, both defaulting to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ScaleReading(
    val kg: Double = 0.0,
    val photoIndex: Int = 0
)

/*
 * Holds a min and max Double, each defaulting to 0.0 when omitted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PriceRange(
    val min: Double = 0.0,
    val max: Double = 0.0
)

/*
 * Pairs a start string with a nullable price and a deals count.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PricePoint(
    val start: String = "",
    val price: Double? = null,
    val deals: Int = 0
)

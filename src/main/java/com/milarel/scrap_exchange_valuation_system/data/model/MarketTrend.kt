/*
 * A material's trend, with price held as text and an optional source.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MarketTrend(
    val material: String = "",
    val price: String = "",
    val direction: String = "",
    val source: String? = null
)

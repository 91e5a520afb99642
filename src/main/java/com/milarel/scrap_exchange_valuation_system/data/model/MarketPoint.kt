package com.milarel.scrap_exchange_valuation_system.data.model

/** One point in a material's price series. */
data class MarketPoint(
    val start: String = "",
    val price: Double? = null,
    val deals: Int = 0
)

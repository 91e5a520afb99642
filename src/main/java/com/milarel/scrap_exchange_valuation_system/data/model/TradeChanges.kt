package com.milarel.scrap_exchange_valuation_system.data.model

/** Changes in deals / value / weight / price-per-kg; each may be null. */
data class TradeChanges(
    val deals: Double? = null,
    val value: Double? = null,
    val weight: Double? = null,
    val pricePerKg: Double? = null,
)

package com.milarel.scrap_exchange_valuation_system.data.model

/** Deals / value / weight plus optional price-per-kg. */
data class TradeFigures(
    val deals: Int = 0,
    val value: Double = 0.0,
    val weight: Double = 0.0,
    val pricePerKg: Double? = null,
)

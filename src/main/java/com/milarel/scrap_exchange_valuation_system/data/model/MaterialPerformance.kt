/*
 * Per-material performance row: deals, value and weight, plus optional price and market figures.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Nullable figures default to null rather than zero.
 */
data class MaterialPerformance(
    val material: String = "",
    val label: String = "",
    val deals: Int = 0,
    val value: Double = 0.0,
    val weight: Double = 0.0,
    val pricePerKg: Double? = null,
    val share: Double? = null,
    val marketPrice: Double? = null,
    val vsMarket: Double? = null
)

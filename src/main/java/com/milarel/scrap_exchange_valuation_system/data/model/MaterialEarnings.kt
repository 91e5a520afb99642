/*
 * Per-material earnings row with amount, weight, deal count and share.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * A null average price per kg stays distinct from zero.
 */
data class MaterialEarnings(
    val material: String = "",
    val label: String = "",
    val amount: Double = 0.0,
    val weight: Double = 0.0,
    val deals: Int = 0,
    val avgPricePerKg: Double? = null,
    val share: Double = 0.0
)

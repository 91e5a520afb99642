/*
 * Holds an amount, weight and deal count that default to zero, and a per-kg average that defaults
 * to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EarningsTotal(
    val amount: Double = 0.0,
    val weight: Double = 0.0,
    val deals: Int = 0,
    val avgPricePerKg: Double? = null,
)

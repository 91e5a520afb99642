/*
 * Holds money totals and a deal count, each defaulting to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MoneySummary(
    val total: Double = 0.0,
    val thisMonth: Double = 0.0,
    val deals: Int = 0,
)

/*
 * Holds one month's earned and spent sums and activity counts; goal and comparison figures default
 * to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MonthSummary(
    val earned: Double = 0.0,
    val spent: Double = 0.0,
    val deals: Int = 0,
    val scans: Int = 0,
    val listings: Int = 0,
    val goal: Double? = null,
    val goalProgress: Double? = null,
    val changeVsLastMonth: Double? = null,
)

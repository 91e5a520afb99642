/*
 * Carries one week's figures: earned, kgSold and spent as doubles, four counts, a nullable
 * WeekTopMaterial and change value, and a headline.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class WeekSummary(
    val weekStart: String = "",
    val earned: Double = 0.0,
    val kgSold: Double = 0.0,
    val spent: Double = 0.0,
    val deals: Int = 0,
    val scans: Int = 0,
    val listings: Int = 0,
    val offersReceived: Int = 0,
    val topMaterial: WeekTopMaterial? = null,
    val changeVsLastWeek: Double? = null,
    val headline: String = ""
)

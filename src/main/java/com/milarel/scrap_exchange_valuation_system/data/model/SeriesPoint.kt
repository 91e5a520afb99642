/*
 * One series point: a start string, a deal count and a value, defaulting to empty or zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SeriesPoint(
    val start: String = "",
    val deals: Int = 0,
    val value: Double = 0.0,
)

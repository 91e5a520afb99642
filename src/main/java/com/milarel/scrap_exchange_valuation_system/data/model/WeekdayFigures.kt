/*
 * Holds a deal count and a double value for one day string.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class WeekdayFigures(val day: String = "", val deals: Int = 0, val value: Double = 0.0)

/*
 * Holds an optional median number of days and a sample count that defaults to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TimeToSell(val medianDays: Double? = null, val samples: Int = 0)

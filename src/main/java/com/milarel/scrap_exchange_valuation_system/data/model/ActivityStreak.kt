/*
 * Current and longest streak counts plus a weekly flag, defaulting to zero and false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ActivityStreak(
    val current: Int = 0,
    val longest: Int = 0,
    val activeThisWeek: Boolean = false
)

/*
 * Earned and total counts with nextUp and unseen achievement lists, all defaulting to zero or
 * empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AchievementSummary(
    val earned: Int = 0,
    val total: Int = 0,
    val nextUp: List<Achievement> = emptyList(),
    val unseen: List<Achievement> = emptyList()
)

/*
 * Bundles level, streak, earned and total counts, achievements and nextUp strings; every field
 * defaults, so a no-argument board is empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AchievementBoard(
    val level: ActivityLevel = ActivityLevel(),
    val streak: ActivityStreak = ActivityStreak(),
    val earnedCount: Int = 0,
    val totalCount: Int = 0,
    val achievements: List<Achievement> = emptyList(),
    val nextUp: List<String> = emptyList()
)

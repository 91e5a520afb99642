/*
 * Bundles activity level, streak, monthly and optional weekly summaries, quick actions, insights
 * and achievements; every field has a default, so no-argument construction works.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ActivityOverview(
    val level: ActivityLevel = ActivityLevel(),
    val streak: ActivityStreak = ActivityStreak(),
    val thisMonth: MonthSummary = MonthSummary(),
    val thisWeek: WeekSummary? = null,
    val quickActions: List<AttentionAction> = emptyList(),
    val insights: List<ActivityInsight> = emptyList(),
    val achievements: AchievementSummary = AchievementSummary()
)

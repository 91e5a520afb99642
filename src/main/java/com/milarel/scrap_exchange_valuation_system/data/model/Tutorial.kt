/*
 * Describes one tutorial, its material, level, length and completion state.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Every property has a default, so an instance can be built with no arguments; steps and
 * completedAt stay null unless supplied.
 */
data class Tutorial(
    val id: Int = 0,
    val slug: String = "",
    val title: String = "",
    val summary: String = "",
    val material: String = "",
    val materialLabel: String? = null,
    val level: String = "",
    val minutes: Int = 0,
    val stepCount: Int = 0,
    val completed: Boolean = false,
    val completedAt: String? = null,
    val steps: List<TutorialStep>? = null
)

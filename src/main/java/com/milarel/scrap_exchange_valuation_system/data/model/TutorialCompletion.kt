/*
 * Pairs a completed tutorial's id with progress and an optional next tutorial.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TutorialCompletion(
    val tutorialId: Int = 0,
    val completedAt: String? = null,
    val progress: LearnProgress = LearnProgress(),
    val next: Tutorial? = null
)

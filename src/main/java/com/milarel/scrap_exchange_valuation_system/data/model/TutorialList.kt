package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * The tutorials together with the current progress.
 */
data class TutorialList(
    val items: List<Tutorial> = emptyList(),
    val progress: LearnProgress = LearnProgress()
)

/*
 * Bundles learning progress with a list of next tutorials, empty by default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TutorialHub(
    val progress: LearnProgress = LearnProgress(),
    val next: List<Tutorial> = emptyList()
)

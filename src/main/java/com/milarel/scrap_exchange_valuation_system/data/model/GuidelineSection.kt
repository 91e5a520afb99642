package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * One section of the guidelines: a key, a title and its points.
 */
data class GuidelineSection(
    val key: String = "",
    val title: String = "",
    val points: List<String> = emptyList()
)

package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * A suggested scrap material with a confidence score.
 */
data class MaterialSuggestion(
    val material: String = "",
    val confidence: Float = 0f,
)

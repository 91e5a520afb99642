/*
 * Pairs a material name with a confidence score, defaulting to empty and zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MaterialConfidence(
    val material: String = "",
    val confidence: Float = 0f
)

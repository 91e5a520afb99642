/*
 * Carries one price estimate: a material, its condition and reference object, a min, max and
 * recommended price with a unit, and a confidence score.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PriceEstimation(
    val materialName:          String = "",
    val condition:             ConditionLevel = ConditionLevel.GOOD,
    val referenceObjectName:   String = "",
    val minPrice:              Double = 0.0,
    val maxPrice:              Double = 0.0,
    val recommendedPrice:      Double = 0.0,
    val unit:                  String = "",
    val confidence:            Float  = 0f,
    val weightKg:              Double? = null,
    val totalMin:              Double? = null,
    val totalMax:              Double? = null,
    val totalRecommended:      Double? = null,
    val analysisId:            Int? = null
)

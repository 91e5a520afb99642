/*
 * Carries a price estimate as minimum, maximum and point values, with unit and condition.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AttachEstimationRequest(
    val estimatedMinPrice: Double,
    val estimatedMaxPrice: Double,
    val estimatedPrice: Double,
    val estimationUnit: String,
    val conditionLevel: String
)

/*
 * One entry of EarningsAnalysis.series, with an optional map of amounts keyed by material.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EarningsBucket(
    val start: String = "",
    val amount: Double = 0.0,
    val deals: Int = 0,
    val byMaterial: Map<String, Double>? = null
)

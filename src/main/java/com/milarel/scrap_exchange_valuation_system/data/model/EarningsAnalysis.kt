/*
 * Immutable earnings summary that can be built with no arguments: strings default to empty, total
 * to an empty EarningsTotal, lists to empty, and comparison fields to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EarningsAnalysis(
    val period: String = "",
    val role: String = "",
    val unit: String = "",
    val from: String = "",
    val to: String = "",
    val total: EarningsTotal = EarningsTotal(),
    val previous: EarningsTotal? = null,
    val change: Double? = null,
    val byMaterial: List<MaterialEarnings> = emptyList(),
    val series: List<EarningsBucket> = emptyList(),
    val best: EarningsBest? = null
)

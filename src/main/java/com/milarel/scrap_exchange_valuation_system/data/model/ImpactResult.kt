/*
 * Bundles impact rows, totals, equivalents and an optional deals count, all defaulted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ImpactResult(
    val items: List<ImpactRow> = emptyList(),
    val totals: ImpactTotals = ImpactTotals(),
    val equivalents: ImpactEquivalents = ImpactEquivalents(),
    val deals: Int? = null,
)

/*
 * Pairs a condition value with look-for hints and an optional per-kg price range.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ConditionGuideEntry(
    val value: String = "",
    val lookFor: List<String> = emptyList(),
    val pricePerKg: PriceRangePerKg? = null
)

/*
 * Holds a scope, a day count, update text and materials; only totals is nullable, and it defaults
 * to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class LocalMarket(
    val scope: MarketScope = MarketScope(),
    val days: Int = 0,
    val updatedAt: String = "",
    val totals: MarketTotals? = null,
    val materials: List<MarketMaterial> = emptyList()
)

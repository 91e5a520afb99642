/*
 * A market area: its kind, an optional radius in kilometres and an optional center.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MarketScope(
    val kind: String = "",
    val radiusKm: Int? = null,
    val center: MarketCenter? = null
)

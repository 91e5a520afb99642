/*
 * Groups PriceWatch items and WatchableMaterial entries with scope, updatedAt and max strings and
 * counts; every field has a default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class Watchlist(
    val scope: String = "",
    val updatedAt: String = "",
    val items: List<PriceWatch> = kotlin.collections.emptyList(),
    val available: List<WatchableMaterial> = kotlin.collections.emptyList(),
    val max: Int = 0
)

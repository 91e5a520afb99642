/*
 * Keeps listing ids and dealer ids in separate integer lists, each empty by default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class FavoriteIds(
    val listingIds: List<Int> = emptyList(),
    val dealerIds: List<Int> = emptyList(),
)

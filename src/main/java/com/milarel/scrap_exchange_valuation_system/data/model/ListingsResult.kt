/*
 * Pairs a ScrapItem list with PaginationMeta; building it with no arguments gives an empty result.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ListingsResult(
    val items: List<ScrapItem> = emptyList(),
    val pagination: PaginationMeta = PaginationMeta()
)

/*
 * Pairs a list of ApiListing items with its PaginationMeta; by default the list is empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ListingsData(
    val listings: List<ApiListing> = emptyList(),
    val pagination: PaginationMeta = PaginationMeta()
)

/*
 * Groups a count map, lead totals and four separate ApiListing lists, all of which default to
 * empty values.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ListingsOverview(
    val counts: Map<String, Int> = emptyMap(),
    val leads: LeadTotals = LeadTotals(),
    val active: List<ApiListing> = emptyList(),
    val scheduled: List<ApiListing> = emptyList(),
    val drafts: List<ApiListing> = emptyList(),
    val closed: List<ApiListing> = emptyList()
)

/*
 * Bundles listing, network, watchlist, planner and analytics summaries, each null by default, with
 * a selling flag defaulting to false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ProHub(
    val selling: Boolean = false,
    val listings: ProListingCounts? = null,
    val network: ProNetworkCount? = null,
    val watchlist: ProWatchSummary? = null,
    val planner: ProPlannerSummary? = null,
    val analytics: ProAnalyticsSummary? = null,
)

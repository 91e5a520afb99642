/*
 * Groups one day's pickups with count, weight, value and clash totals, plus an optional route.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PlannerDay(
    val date: String = "",
    val pickups: List<PlannedPickup> = emptyList(),
    val count: Int = 0,
    val weight: Double = 0.0,
    val value: Double = 0.0,
    val clashes: Int = 0,
    val route: PlannerRoute? = null
)

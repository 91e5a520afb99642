/*
 * Groups one planner result, with per-day schedules and the pickups left unscheduled; every field
 * defaults to empty or zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PickupAgenda(
    val days: Int = 0,
    val from: String = "",
    val summary: ProPlannerSummary = ProPlannerSummary(),
    val schedule: List<PlannerDay> = emptyList(),
    val unscheduled: List<PlannedPickup> = emptyList(),
)

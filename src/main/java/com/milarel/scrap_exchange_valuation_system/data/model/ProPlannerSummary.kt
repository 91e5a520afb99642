/*
 * Planner counts with a total weight and value; every field defaults to zero when data is absent.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ProPlannerSummary(
    val open: Int = 0,
    val needsAction: Int = 0,
    val clashes: Int = 0,
    val overdue: Int = 0,
    val unscheduled: Int = 0,
    val weight: Double = 0.0,
    val value: Double = 0.0,
    val today: Int = 0,
)

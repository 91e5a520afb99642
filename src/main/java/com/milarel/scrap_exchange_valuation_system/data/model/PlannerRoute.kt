/*
 * Holds a route as an ordered Int list plus an optional km value.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PlannerRoute(
    val order: List<Int> = emptyList(),
    val km: Double? = null
)

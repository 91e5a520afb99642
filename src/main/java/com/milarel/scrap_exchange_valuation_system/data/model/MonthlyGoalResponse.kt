/*
 * Holds a nullable monthly earnings goal that defaults to null, so it can be built without
 * arguments.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MonthlyGoalResponse(val monthlyEarningsGoal: Double? = null)

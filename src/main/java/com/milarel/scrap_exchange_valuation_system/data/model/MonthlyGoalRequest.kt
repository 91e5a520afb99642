/*
 * Holds one monthly earnings goal amount, which may be null when no value is given.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MonthlyGoalRequest(val monthlyEarningsGoal: Double?)

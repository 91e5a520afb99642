/*
 * Eight integer totals covering users, listings, pickups, disputes, reports and feedback, each
 * defaulting to zero when not supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class HealthTotals(
    val users: Int = 0,
    val activeUsers: Int = 0,
    val suspended: Int = 0,
    val activeListings: Int = 0,
    val openPickups: Int = 0,
    val openDisputes: Int = 0,
    val openReports: Int = 0,
    val newFeedback: Int = 0
)

/*
 * Immutable bundle of activity counts, totals and rates; counts and totals default to zero, while
 * rates and the average default to null, keeping an absent rate apart from zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class HealthWindow(
    val newUsers: Int = 0,
    val newListings: Int = 0,
    val offers: Int = 0,
    val offerAcceptance: Double? = null,
    val deals: Int = 0,
    val gmv: Double = 0.0,
    val weightKg: Double = 0.0,
    val pickupCompletion: Double? = null,
    val cancellationRate: Double? = null,
    val disputes: Int = 0,
    val disputeRate: Double? = null,
    val reportsOpened: Int = 0,
    val scans: Int = 0,
    val feedbackCount: Int = 0,
    val avgRating: Double? = null
)

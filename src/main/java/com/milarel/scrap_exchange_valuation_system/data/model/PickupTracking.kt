/*
 * Holds a buyer's position for a pickup; distance and ETA stay null when unknown.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PickupTracking(
    val pickupId: Int = 0,
    val buyerLatitude: Double = 0.0,
    val buyerLongitude: Double = 0.0,
    val distanceKm: Double? = null,
    val etaMinutes: Int? = null,
    val lastLocationAt: String = ""
)

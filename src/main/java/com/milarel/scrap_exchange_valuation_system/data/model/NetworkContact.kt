/*
 * Describes one saved dealer contact: profile, optional rating and distance, saved label and note,
 * and deal history with the materials it buys.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Both flags default to true, counts and totals to zero, optional fields to null.
 */
data class NetworkContact(
    val dealerId: Int = 0,
    val name: String = "",
    val photoUrl: String? = null,
    val location: String? = null,
    val rating: Double? = null,
    val reviewCount: Int = 0,
    val active: Boolean = true,
    val distanceKm: Double? = null,
    val label: String? = null,
    val note: String? = null,
    val notifyOnListing: Boolean = true,
    val savedAt: String? = null,
    val dealsWithMe: Int = 0,
    val tradedWithMe: Double = 0.0,
    val lastDealAt: String? = null,
    val buys: List<MaterialTag> = emptyList(),
)

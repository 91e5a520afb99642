/*
 * Describes one scheduled pickup with its listing, counterparty, optional next step and flags for
 * lateness, clashes and location.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Every field has a default, so an instance can be built with no arguments; nullable fields mark
 * absent data.
 */
data class PlannedPickup(
    val id: Int = 0,
    val status: String = "",
    val role: String = "",
    val listing: PlannerListing = PlannerListing(),
    val material: String = "",
    val materialLabel: String = "",
    val weight: Double = 0.0,
    val pricePerKg: Double = 0.0,
    val value: Double = 0.0,
    val with: PlannerParty = PlannerParty(),
    val start: String? = null,
    val end: String? = null,
    val distanceKm: Double? = null,
    val next: PlannerStep? = null,
    val overdue: Boolean = false,
    val clash: Boolean = false,
    val hasLocation: Boolean = false
)

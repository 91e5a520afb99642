package com.milarel.scrap_exchange_valuation_system.data.model

/** A saved search with its filter criteria and count of new matches. */
data class SavedSearch(
    val id: Int = 0,
    val name: String = "",
    val material: String? = null,
    val keywords: String? = null,
    val maxPricePerKg: Double? = null,
    val minWeightKg: Double? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radiusKm: Double? = null,
    val active: Boolean = true,
    val summary: String = "",
    val newMatches: Int = 0
)

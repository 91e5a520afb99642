/*
 * Describes one dealer as shown on a map, with coordinates, distance, rating summary, photo and
 * favourite state.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class DealerMapProfile(
    val id: Int = 0,
    val name: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val averageRating: Double = 0.0,
    val reviewCount: Int = 0,
    val location: String? = null,
    val photoUrl: String? = null,
    val distance: Double = 0.0,
    val isFavorited: Boolean = false,
    val badges: List<String>? = null
)

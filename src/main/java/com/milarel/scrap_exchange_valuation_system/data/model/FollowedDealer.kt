/*
 * Describes one followed dealer with rating, review count, badges, active listings and an alert
 * setting.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * newListingAlerts defaults to true, so alerts stay on when the value is absent.
 */
data class FollowedDealer(
    val dealerId: Int = 0,
    val name: String = "",
    val photoUrl: String? = null,
    val location: String? = null,
    val averageRating: Double = 0.0,
    val reviewCount: Int = 0,
    val badges: List<String> = emptyList(),
    val activeListings: Int = 0,
    val newListingAlerts: Boolean = true,
    val followedAt: String? = null
)

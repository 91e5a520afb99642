/*
 * Describes a full dealer profile: identity, role, rating summary, listings, reviews received,
 * favourite state and badges.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Every field has a default, and the last three default to null.
 */
data class DealerProfile(
    val id: Int = 0,
    val name: String = "",
    val location: String? = null,
    val photoUrl: String? = null,
    val averageRating: Double = 0.0,
    val reviewCount: Int = 0,
    val role: String = "",
    val listings: List<ApiDealerListing> = emptyList(),
    val reviewsReceived: List<DealerReview> = emptyList(),
    val isFavorited: Boolean = false,
    val badges: List<PublicBadge>? = null,
    val newListingAlerts: Boolean? = null,
    val followerCount: Int? = null
)

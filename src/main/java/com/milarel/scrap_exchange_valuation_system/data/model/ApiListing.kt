/*
 * Holds one listing's data: its title and description, material, price, quantity, weight and size,
 * location and coordinates, images, status and timestamps, the nested user, quality and leads
 * values, and saved, favorited and featured flags.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Every property has a default, so a listing can be built from partial data: id and userId become
 * 0, title an empty string, location "Islamabad", and every other field null.
 */
data class ApiListing(
    val id: Int = 0,
    val userId: Int = 0,
    val title: String = "",
    val description: String? = null,
    val material: String? = null,
    val price: Double? = null,
    val quantity: Double? = null,
    val weight: Double? = null,
    val size: Double? = null,
    val unit: String? = null,
    val location: String? = "Islamabad",
    val condition: String? = null,
    val imageUrl: String? = null,
    val images: List<String>? = null,
    val isActive: Boolean? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val user: ApiListingUser? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val quality: ListingQuality? = null,
    val scheduledAt: String? = null,
    val leads: ListingLeads? = null,
    val outcome: String? = null,
    val removalReason: String? = null,
    val isSaved: Boolean? = null,
    val isSellerFavorited: Boolean? = null,
    val featured: Boolean? = null
)

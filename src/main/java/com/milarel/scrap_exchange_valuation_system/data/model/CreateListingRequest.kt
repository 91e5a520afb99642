/*
 * Carries the fields for a new listing: only title, material, price and weight must be supplied,
 * and every other field has a default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CreateListingRequest(
    val title: String,
    val description: String? = null,
    val material: String,
    val price: Double,
    val quantity: Double? = null,
    val weight: Double,
    val size: Double? = null,
    val unit: String = "kg",
    val condition: String = "Good",
    val imageUrl: String? = null,
    val images: List<String>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val scheduledAt: String? = null
)

/*
 * Carries one listing's material, price per kilo, weight, condition, photos and availability, and
 * nests its city and seller as PublicCity and PublicSeller. Every field has a default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PublicListing(
    val id: Int = 0,
    val slug: String? = null,
    val title: String = "",
    val material: String? = null,
    val materialLabel: String? = null,
    val pricePerKg: Double? = null,
    val weight: Double? = null,
    val unit: String? = null,
    val condition: String? = null,
    val photos: List<String>? = null,
    val city: PublicCity? = null,
    val available: Boolean? = null,
    val featured: Boolean? = null,
    val seller: PublicSeller? = null
)

/*
 * Describes one dealer listing; every field has a default, and the image, coordinates and userId
 * are nullable, defaulting to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ApiDealerListing(
    val id: Int = 0,
    val title: String = "",
    val material: String = "",
    val price: Double = 0.0,
    val weight: Double = 0.0,
    val unit: String = "",
    val imageUrl: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val userId: Int? = null
)

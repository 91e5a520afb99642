/*
 * Holds one listing matched by a saved search; every field has a default, and unit, image,
 * per-kilogram price and creation time may be null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SavedSearchMatch(
    val id: Int = 0,
    val title: String = "",
    val material: String = "",
    val price: Double = 0.0,
    val weight: Double = 0.0,
    val unit: String? = null,
    val imageUrl: String? = null,
    val pricePerKg: Double? = null,
    val createdAt: String? = null,
)

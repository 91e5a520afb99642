/*
 * Payload for saving a draft listing, where only material is required and every other field is
 * optional or defaulted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Unit defaults to kg and condition to Good; imageUrl and images are separate nullable fields.
 */
data class SaveDraftRequest(
    val title: String? = null,
    val description: String? = null,
    val material: String,
    val price: Double? = null,
    val weight: Double? = null,
    val size: Double? = null,
    val unit: String = "kg",
    val condition: String = "Good",
    val imageUrl: String? = null,
    val images: List<String>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val scheduledAt: String? = null
)

/*
 * Bundles a listing's text, material, price, weight, condition, coordinates and image count. Every
 * field except imageCount may be null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ListingQualityRequest(
    val title: String?,
    val description: String?,
    val material: String?,
    val price: Double?,
    val weight: Double?,
    val condition: String?,
    val imageCount: Int,
    val latitude: Double?,
    val longitude: Double?
)

/*
 * Holds listing fields, each nullable with a null default; it has quantity where the draft request
 * has weight.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class UpdateListingRequest(
    val title: String? = null,
    val description: String? = null,
    val material: String? = null,
    val price: Double? = null,
    val quantity: Double? = null,
    val unit: String? = null,
    val imageUrl: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)

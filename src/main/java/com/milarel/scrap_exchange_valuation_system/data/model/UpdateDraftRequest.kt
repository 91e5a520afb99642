/*
 * Holds draft fields, each nullable with a null default, so a caller can build one that names only
 * the values it passes.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class UpdateDraftRequest(
    val title: String? = null,
    val description: String? = null,
    val material: String? = null,
    val price: Double? = null,
    val weight: Double? = null,
    val unit: String? = null,
    val condition: String? = null,
    val imageUrl: String? = null,
    val images: List<String>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)

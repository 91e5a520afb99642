/*
 * Carries a saved search's filter values; every field is nullable and defaults to null, so a
 * request sets only the fields given.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SavedSearchRequest(
    val name: String? = null,
    val material: String? = null,
    val keywords: String? = null,
    val maxPricePerKg: Double? = null,
    val minWeightKg: Double? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radiusKm: Double? = null,
    val active: Boolean? = null,
)

/*
 * Carries a latitude and longitude pair; both are required and have no defaults.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class LocationUpdateRequest(
    val latitude: Double,
    val longitude: Double
)

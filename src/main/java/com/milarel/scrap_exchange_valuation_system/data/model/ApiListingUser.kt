/*
 * Summarises a user; all fields have defaults, so absent values keep these defaults.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ApiListingUser(
    val id: Int = 0,
    val name: String = "",
    val photoUrl: String? = null,
    val averageRating: Double? = null,
    val reviewCount: Int? = null,
    val badges: List<String>? = null
)

/*
 * Describes a seller by id, name, photo link, rating, review count and badges.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PublicSeller(
    val id: Int = 0,
    val name: String = "",
    val photoUrl: String? = null,
    val rating: Double? = null,
    val reviewCount: Int? = null,
    val badges: List<String>? = null
)

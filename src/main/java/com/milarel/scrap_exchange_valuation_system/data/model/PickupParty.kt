/*
 * Describes one pickup party; photo, average rating and review count are nullable.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PickupParty(
    val id: Int = 0,
    val name: String = "",
    val photoUrl: String? = null,
    val averageRating: Double? = null,
    val reviewCount: Int? = null,
)

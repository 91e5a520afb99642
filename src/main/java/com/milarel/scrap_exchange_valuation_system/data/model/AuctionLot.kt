/*
 * Describes an auction lot; only id and title are non-null, while material, weight, unit, image
 * and location may be absent.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AuctionLot(
    val id: Int = 0,
    val title: String = "",
    val material: String? = null,
    val weight: Double? = null,
    val unit: String? = null,
    val imageUrl: String? = null,
    val location: String? = null
)

/*
 * Holds a compact view of a listing with its id, title, price and owner. Defaults let it be built
 * with any field left out, and weight, unit, image and user may be null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ListingSummary(
    val id: Int = 0,
    val title: String = "",
    val price: Double = 0.0,
    val weight: Double? = null,
    val unit: String? = null,
    val imageUrl: String? = null,
    val userId: Int = 0,
    val user: BuyerSummary? = null
)

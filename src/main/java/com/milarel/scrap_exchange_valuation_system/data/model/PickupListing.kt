/*
 * Describes the listing behind a pickup; material, image link and unit may be null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PickupListing(
    val id: Int = 0,
    val title: String = "",
    val material: String? = null,
    val imageUrl: String? = null,
    val unit: String? = null,
)

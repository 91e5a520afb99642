/*
 * Identifies a listing by id and title; imageUrl is null when there is no image.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PlannerListing(
    val id: Int = 0,
    val title: String = "",
    val imageUrl: String? = null
)

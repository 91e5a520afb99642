/*
 * Holds a pickup id with an optional completion time and listing title, both kept as nullable
 * strings.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ReviewableDeal(
    val pickupId: Int = 0,
    val completedAt: String? = null,
    val listingTitle: String? = null
)

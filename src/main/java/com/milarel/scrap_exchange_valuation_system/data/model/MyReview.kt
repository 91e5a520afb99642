/*
 * Holds one review: integer rating, optional pickup id, comment and creation string.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MyReview(
    val id: Int = 0,
    val pickupId: Int? = null,
    val rating: Int = 0,
    val comment: String? = null,
    val createdAt: String = "",
)

/*
 * Holds one review's integer rating and an optional comment, both defaulting empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PickupReview(
    val id: Int = 0,
    val rating: Int = 0,
    val comment: String? = null,
)

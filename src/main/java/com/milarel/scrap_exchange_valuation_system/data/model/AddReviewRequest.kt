/*
 * Rating and nullable comment must be passed; pickupId defaults to null when omitted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AddReviewRequest(
    val rating: Int,
    val comment: String?,
    val pickupId: Int? = null
)

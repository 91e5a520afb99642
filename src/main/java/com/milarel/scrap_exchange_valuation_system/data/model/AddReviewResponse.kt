/*
 * Review record of reviewer, dealer, rating, comment and creation time; all fields have defaults.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AddReviewResponse(
    val id: Int = 0,
    val reviewerId: Int = 0,
    val dealerId: Int = 0,
    val rating: Int = 0,
    val comment: String? = null,
    val createdAt: String = ""
)

/*
 * References a disputed transaction by id, with an optional listing title and amount.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DisputeTransactionRef(
    val id: Int = 0,
    val listingTitle: String? = null,
    val amount: Double? = null
)

/*
 * Holds the listing id, price and weight that make up a new offer.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CreateOfferRequest(
    val listingId: Int,
    val price: Double,
    val weight: Double
)

/*
 * Represents an offer on a listing, with optional nested buyer, listing and pickup summaries.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ApiOffer(
    val id: Int = 0,
    val listingId: Int = 0,
    val buyerId: Int = 0,
    val price: Double = 0.0,
    val weight: Double = 0.0,
    val status: OfferStatus = OfferStatus.UNKNOWN,
    val parentOfferId: Int? = null,
    val buyer: BuyerSummary? = null,
    val listing: ListingSummary? = null,
    val createdAt: String = "",
    val updatedAt: String = "",
    val pickup: PickupSummary? = null,
    val expiresAt: String? = null
)

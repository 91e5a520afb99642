/*
 * Carries one pickup transaction's agreed price and weight, photo strings, adjustment note and
 * listing.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * All properties have defaults, so an instance can start as id 0 with everything else null.
 */
data class TransactionPickup(
    val id: Int = 0,
    val agreedPrice: Double? = null,
    val agreedWeight: Double? = null,
    val verificationPhotos: List<String>? = null,
    val adjustmentNote: String? = null,
    val listing: PickupListing? = null,
)

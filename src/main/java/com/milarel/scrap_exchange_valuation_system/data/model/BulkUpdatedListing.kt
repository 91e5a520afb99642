/*
 * Holds one id with its resulting price and active flag, defaulting to zero, 0.0 and false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BulkUpdatedListing(
    val id: Int = 0,
    val price: Double = 0.0,
    val isActive: Boolean = false,
)

/*
 * Holds a dealer's label, note and listing-notification flag, which defaults to false rather than
 * null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class NetworkUpdated(
    val dealerId: Int = 0,
    val label: String? = null,
    val note: String? = null,
    val notifyOnListing: Boolean = false
)

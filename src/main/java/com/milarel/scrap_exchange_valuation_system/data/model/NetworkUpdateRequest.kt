/*
 * All three fields default to null, so a request may carry any subset of label, note and
 * listing-notification flag.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class NetworkUpdateRequest(
    val label: String? = null,
    val note: String? = null,
    val notifyOnListing: Boolean? = null
)

package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Request body for cancelling a pickup. [reason] is required; [reasonCode] is the optional
 * coded [CancelReason]. The location fields are optional and may be left null.
 */
data class CancelPickupRequest(
    val reason: String,
    val reasonCode: CancelReason? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracyM: Double? = null
)

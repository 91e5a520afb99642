/*
 * A request record linked to a listing by listingId, holding its status, amount, duration and
 * payment fields.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import androidx.annotation.Keep

/**
 * The timestamps requestedAt and endsAt stay as nullable strings and are not parsed.
 */
@Keep
data class FeatureRequest(
    val id: Int = 0,
    val listingId: Int = 0,
    val listingTitle: String? = null,
    val status: String = "",
    val days: Int = 7,
    val amountPkr: Int = 0,
    val paymentMethod: String = "",
    val paymentRef: String = "",
    val note: String? = null,
    val requestedAt: String? = null,
    val endsAt: String? = null
)

/*
 * Pairs a listing id with an integer told count; both default to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ShareResult(val listingId: Int = 0, val told: Int = 0)

/*
 * Holds offer and acceptance counts that default to zero, plus nullable accept-rate and
 * first-offer-versus-ask values that default to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class OfferStats(
    val count: Int = 0,
    val accepted: Int = 0,
    val acceptRate: Double? = null,
    val firstOfferVsAsk: Double? = null
)

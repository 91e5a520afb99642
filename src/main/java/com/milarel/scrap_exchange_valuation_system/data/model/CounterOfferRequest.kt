/*
 * Holds the proposed price and weight of a counter-offer as one immutable value.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CounterOfferRequest(
    val price: Double,
    val weight: Double
)

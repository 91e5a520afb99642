/*
 * Holds a latitude and longitude pair, each defaulting to 0.0 when omitted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MarketCenter(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)

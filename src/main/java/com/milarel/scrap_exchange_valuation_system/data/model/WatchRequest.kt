/*
 * Describes a watch on a material; targetPrice is optional and direction defaults to "ABOVE".
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class WatchRequest(
    val material: String,
    val targetPrice: Double? = null,
    val direction: String = "ABOVE"
)

/*
 * Counts listings at three stages; the two rates stay null unless they are supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SalesFunnel(
    val listed: Int = 0,
    val withOffer: Int = 0,
    val sold: Int = 0,
    val offerRate: Double? = null,
    val sellRate: Double? = null
)

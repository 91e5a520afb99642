/*
 * Pickup count plus incoming and outgoing amounts, all zero by default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class InProgressSummary(
    val pickups: Int = 0,
    val incoming: Double = 0.0,
    val outgoing: Double = 0.0,
)

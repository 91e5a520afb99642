/*
 * Summarises one trading partner by deal count, total value and an optional share.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TradingPartner(
    val id: Int = 0,
    val name: String = "",
    val deals: Int = 0,
    val value: Double = 0.0,
    val share: Double? = null,
)

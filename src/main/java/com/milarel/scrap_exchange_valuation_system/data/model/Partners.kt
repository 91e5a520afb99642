/*
 * Partner count, top partners, and a nullable repeat share distinct from zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class Partners(
    val count: Int = 0,
    val repeatShare: Double? = null,
    val top: List<TradingPartner> = emptyList()
)

/*
 * Overall deal and listing counts, each zero unless supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class MarketTotals(
    val deals: Int = 0,
    val listings: Int = 0
)

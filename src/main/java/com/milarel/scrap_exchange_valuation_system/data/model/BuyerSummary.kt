/*
 * Holds a buyer's id, name and optional photo URL.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BuyerSummary(
    val id: Int = 0,
    val name: String = "",
    val photoUrl: String? = null,
)

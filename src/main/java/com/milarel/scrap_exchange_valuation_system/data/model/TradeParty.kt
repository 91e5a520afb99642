package com.milarel.scrap_exchange_valuation_system.data.model

/** A side of a trade (id + name + optional photo). */
data class TradeParty(
    val id: Int = 0,
    val name: String = "",
    val photoUrl: String? = null,
)

package com.milarel.scrap_exchange_valuation_system.data.model

// ───── Dealer Network models ─────

data class NetworkSuggestion(
    val dealerId: Int = 0,
    val name: String = "",
    val photoUrl: String? = null,
    val location: String? = null,
    val dealsWithMe: Int = 0,
    val tradedWithMe: Double = 0.0
)

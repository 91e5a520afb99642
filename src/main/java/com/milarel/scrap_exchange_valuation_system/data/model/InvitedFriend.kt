package com.milarel.scrap_exchange_valuation_system.data.model

/** A friend you invited. */
data class InvitedFriend(
        val name: String = "",
        val joinedAt: String = "",
        val qualified: Boolean = false,
)

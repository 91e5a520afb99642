package com.milarel.scrap_exchange_valuation_system.data.model

/** Moderation summary of an account: warnings and listings taken down. */
data class AccountModeration(
    val warnings: Int = 0,
    val recentWarnings: List<AccountWarning> = emptyList(),
    val listingsTakenDown: Int = 0
)

/*
 * Holds per-user activity counts and report tallies keyed by string, all defaulting to zero or
 * empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class UserModerationStats(
    val listings: Int = 0,
    val sales: Int = 0,
    val purchases: Int = 0,
    val disputesLost: Int = 0,
    val reports: Map<String, Int> = emptyMap()
)

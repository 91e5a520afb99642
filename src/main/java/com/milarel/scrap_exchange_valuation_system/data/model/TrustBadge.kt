/*
 * Describes one badge; earned defaults to false, and progress and hint may be null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TrustBadge(
    val code: String = "",
    val label: String = "",
    val description: String = "",
    val earned: Boolean = false,
    val progress: BadgeProgress? = null,
    val hint: String? = null
)

/*
 * Pairs a current count with a target; both default to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BadgeProgress(
    val current: Int = 0,
    val target: Int = 0
)

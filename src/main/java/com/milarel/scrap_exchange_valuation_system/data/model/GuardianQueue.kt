/*
 * Immutable data class of six integer counts, each defaulting to zero when not supplied.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class GuardianQueue(
    val contentCases: Int = 0,
    val userCases: Int = 0,
    val disputes: Int = 0,
    val pendingStories: Int = 0,
    val pendingEvents: Int = 0,
    val newFeedback: Int = 0
)

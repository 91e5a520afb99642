/*
 * Carries two Learn hub tallies, unanswered and stories, both defaulting to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class LearnHubCounts(
        val unanswered: Int = 0,
        val stories: Int = 0,
)

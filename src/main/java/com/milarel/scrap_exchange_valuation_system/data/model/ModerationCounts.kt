/*
 * Holds counts of stories, events and reports; total sums all three on every read.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ModerationCounts(
    val stories: Int = 0,
    val events: Int = 0,
    val reports: Int = 0,
) {
    val total: Int
        get() = stories + events + reports
}

/*
 * Bundles stories, events and report groups with a separately stored counts, which need not match
 * the lists' sizes.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ModerationQueue(
    val stories: List<SuccessStory> = emptyList(),
    val events: List<CommunityEvent> = emptyList(),
    val reports: List<ReportGroup> = emptyList(),
    val counts: ModerationCounts = ModerationCounts(),
)

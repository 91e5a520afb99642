/*
 * Holds one page of timeline items and an optional cursor for the next page.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TimelinePage(
    val items: List<TimelineItem> = emptyList(),
    val nextCursor: String? = null,
)

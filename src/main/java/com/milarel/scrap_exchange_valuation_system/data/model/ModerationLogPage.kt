package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Cursor-paginated page of moderation log entries.
 */
data class ModerationLogPage(
    val items: List<ModerationLogEntry> = emptyList(),
    val nextCursor: Int? = null,
)

package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * One page of moderation cases, with the page number and whether more pages follow.
 */
data class CasePage(
    val items: List<ModerationCase> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false
)

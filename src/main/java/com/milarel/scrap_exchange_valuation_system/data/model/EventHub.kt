/*
 * Pairs a market scope with community events, defaulting to a new scope and an empty list.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EventHub(
    val scope: MarketScope = MarketScope(),
    val items: List<CommunityEvent> = emptyList(),
)

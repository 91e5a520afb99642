/*
 * Holds a market scope, a list of community events and a separate mine list, defaulting to a new
 * scope and empty lists.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class EventList(
    val scope: MarketScope = MarketScope(),
    val items: List<CommunityEvent> = emptyList(),
    val mine: List<CommunityEvent> = emptyList(),
)

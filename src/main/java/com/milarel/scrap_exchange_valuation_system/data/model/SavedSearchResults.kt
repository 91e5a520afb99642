/*
 * Pairs a saved search with its matching listings; with no arguments, both fields take defaults
 * and items is an empty list.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SavedSearchResults(
    val search: SavedSearch = SavedSearch(),
    val items: List<SavedSearchMatch> = emptyList(),
)

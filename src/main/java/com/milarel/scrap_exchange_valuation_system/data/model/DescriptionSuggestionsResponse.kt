/*
 * Holds suggested description strings, which default to an empty list, and an optional recommended
 * Int.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DescriptionSuggestionsResponse(
    val descriptions: List<String> = emptyList(),
    val recommended: Int? = null
)

/*
 * Carries a list of suggested titles and an optional recommended value that is null by default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TitleSuggestionsResponse(
    val titles: List<String> = emptyList(),
    val recommended: Int? = null,
)

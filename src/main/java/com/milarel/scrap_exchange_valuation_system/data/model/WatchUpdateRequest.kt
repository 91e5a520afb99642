/*
 * Every field is nullable and defaults to null, so a caller may supply any subset.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class WatchUpdateRequest(
    val targetPrice: Double? = null,
    val direction: String? = null,
    val clearTarget: Boolean? = null
)

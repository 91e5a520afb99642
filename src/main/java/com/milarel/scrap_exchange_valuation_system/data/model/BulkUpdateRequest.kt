/*
 * Carries the target ids, an action string and an optional percent that stays null unless given.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class BulkUpdateRequest(
    val ids: List<Int>,
    val action: String,
    val percent: Double? = null,
)

/*
 * Groups condition entries under a key and a label; every field defaults to empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ConditionGuide(
    val key: String = "",
    val label: String = "",
    val conditions: List<ConditionGuideEntry> = emptyList()
)

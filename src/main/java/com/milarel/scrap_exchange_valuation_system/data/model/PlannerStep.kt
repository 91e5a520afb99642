/*
 * Pairs a code string with a label string, both defaulting to empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PlannerStep(
    val code: String = "",
    val label: String = ""
)

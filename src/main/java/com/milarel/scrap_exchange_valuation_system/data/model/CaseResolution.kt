/*
 * Holds a resolution's target type, target id (0 by default), action and resolved value.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CaseResolution(
    val targetType: String? = null,
    val targetId: Int = 0,
    val action: String? = null,
    val resolved: Int? = null
)

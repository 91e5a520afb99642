/*
 * Holds a target type and id, an action and a resolved count; every field defaults to an empty
 * string or zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ResolveResult(
    val targetType: String = "",
    val targetId:   Int = 0,
    val action: String = "",
    val resolved: Int = 0
)

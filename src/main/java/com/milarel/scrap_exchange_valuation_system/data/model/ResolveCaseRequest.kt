/*
 * Holds a target type and id, an action string and an optional note that defaults to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ResolveCaseRequest(
    val targetType: String,
    val targetId:   Int,
    val action: String,
    val note: String? = null
)

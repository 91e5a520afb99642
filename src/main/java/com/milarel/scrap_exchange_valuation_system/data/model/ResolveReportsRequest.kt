/*
 * Holds a target type and id with an action string; unlike ResolveCaseRequest, it has no note.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ResolveReportsRequest(
    val targetType: String,
    val targetId:   Int,
    val action: String
)

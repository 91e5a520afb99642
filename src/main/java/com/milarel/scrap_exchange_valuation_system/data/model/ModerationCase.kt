/*
 * Holds one moderation case for a target named by type and id; every field has a default, so an
 * empty case needs no arguments.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ModerationCase(
    val targetType: String = "",
    val targetId: Int = 0,
    val count: Int = 0,
    val reasons: Map<String, Int> = emptyMap(),
    val notes: List<CaseNote> = emptyList(),
    val firstReportedAt: String = "",
    val lastReportedAt: String = "",
    val resolution: String? = null,
    val resolvedAt: String? = null,
    val target: CaseTarget? = null,
    val actions: List<String> = emptyList(),
)

package com.milarel.scrap_exchange_valuation_system.data.model

/** Reports grouped for one reported target. */
data class ReportGroup(
    val targetType: String = "",
    val targetId: Int = 0,
    val count: Int = 0,
    val reasons: Map<String, Int> = emptyMap(),
    val notes: List<String> = emptyList(),
    val firstReportedAt: String = "",
)

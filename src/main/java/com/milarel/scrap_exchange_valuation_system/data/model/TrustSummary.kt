package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Aggregation of earnings, spending, in-progress counts, open disputes,
 * badges and safety status.
 */
data class TrustSummary(
    val earnings: MoneySummary = MoneySummary(),
    val spending: MoneySummary = MoneySummary(),
    val inProgress: InProgressSummary = InProgressSummary(),
    val openDisputes: Int = 0,
    val badges: List<TrustBadge> = emptyList(),
    val safety: SafetyStatus = SafetyStatus()
)

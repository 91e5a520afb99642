/*
 * Bundles one marketplace health snapshot: totals, two windows, changes, support, alerts and a
 * daily series.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Every field has a default, so a no-argument instance is empty.
 */
data class MarketplaceHealth(
    val days: Int = 0,
    val from: String = "",
    val updatedAt: String = "",
    val totals: HealthTotals = HealthTotals(),
    val current: HealthWindow = HealthWindow(),
    val previous: HealthWindow = HealthWindow(),
    val changes: HealthChanges = HealthChanges(),
    val support: HealthSupport = HealthSupport(),
    val alerts: List<HealthAlert> = emptyList(),
    val series: List<HealthDay> = emptyList()
)

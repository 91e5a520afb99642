/*
 * Optional hours figure, null by default, beside a stale-report count that defaults to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class HealthSupport(
    val hoursToResolveReports: Double? = null,
    val staleReports: Int = 0
)

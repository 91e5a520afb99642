/*
 * Report outcome holding two flags, reported and hidden, both defaulting to false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ReportResult(
    val reported: Boolean = false,
    val hidden: Boolean = false,
)

/*
 * Summarizes one dispute; omitted fields default to UNKNOWN status, OTHER reason and a null
 * outcome.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DisputeSummary(
    val id: Int = 0,
    val status: DisputeStatus = DisputeStatus.UNKNOWN,
    val reason: DisputeReason = DisputeReason.OTHER,
    val outcome: DisputeOutcome? = null,
    val raisedById: Int = 0,
    val createdAt: String = ""
)

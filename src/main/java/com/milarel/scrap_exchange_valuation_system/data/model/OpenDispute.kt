/*
 * Holds one open dispute: its reason, description, creation time, both parties, the deal in
 * question and evidence summaries.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class OpenDispute(
    val id: Int = 0,
    val reason: String = "",
    val description: String = "",
    val createdAt: String = "",
    val raisedBy: DisputeParty = DisputeParty(),
    val respondent: DisputeParty = DisputeParty(),
    val transaction: DisputeDeal = DisputeDeal(),
    val evidence: List<DisputeEvidenceSummary> = emptyList()
)

package com.milarel.scrap_exchange_valuation_system.data.model

// ─────────────────────────────────────────────────────────────────────────────
//  DISPUTE SYSTEM
// ─────────────────────────────────────────────────────────────────────────────

data class Dispute(
    val id: Int = 0,
    val transactionId: Int = 0,
    val raisedById: Int = 0,
    val respondentId: Int = 0,
    val reason: DisputeReason = DisputeReason.OTHER,
    val description: String = "",
    val status: DisputeStatus = DisputeStatus.UNKNOWN,
    val outcome: DisputeOutcome? = null,
    val resolutionNote: String? = null,
    val resolvedAt: String? = null,
    val createdAt: String = "",
    val raisedBy: TradeParty? = null,
    val respondent: TradeParty? = null,
    val transaction: DisputeTransactionRef? = null,
    val evidence: List<DisputeEvidence>? = null,
    val myRole: String? = null,
    val canAddEvidence: Boolean? = null,
    val canWithdraw: Boolean? = null
)

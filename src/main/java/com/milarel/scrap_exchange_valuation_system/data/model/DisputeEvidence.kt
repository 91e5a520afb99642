package com.milarel.scrap_exchange_valuation_system.data.model

/** Evidence entry attached to a dispute. */
data class DisputeEvidence(
    val id: Int = 0,
    val submittedById: Int = 0,
    val note: String? = null,
    val photoUrls: List<String> = emptyList(),
    val createdAt: String = "",
    val submittedBy: TradeParty? = null
)

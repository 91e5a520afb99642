/*
 * Describes one chat message on an offer, with its sender embedded; every field has a default,
 * kind being TEXT and attachment, duration and safety fields null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ApiChatMessage(
    val id: Int = 0,
    val offerId: Int = 0,
    val senderId: Int = 0,
    val message: String = "",
    val createdAt: String = "",
    val sender: BuyerSummary = BuyerSummary(),
    val kind: String = "TEXT",
    val attachmentUrl: String? = null,
    val durationMs: Int? = null,
    val safetyFlag: String? = null,
    val safetyWarning: String? = null
)

package com.milarel.scrap_exchange_valuation_system.data.model

// ─── App feedback ────────────────────────────────────────────────────────────
//
// A user's feedback message to the app admin. `adminReply` and `repliedAt`
// are null until the admin answers.

data class AppFeedback(
    val id: Int = 0,
    val userId: Int = 0,
    val category: String = "",
    val message: String = "",
    val rating: Int? = null,
    val appVersion: String? = null,
    val status: String = "",
    val adminReply: String? = null,
    val repliedAt: String? = null,
    val createdAt: String = "",
    val user: CommunityAuthor? = null
)

package com.milarel.scrap_exchange_valuation_system.data.model

// ── Request bodies ──
data class SendChatMessageRequest(val message: String, val clientMessageId: String? = null)

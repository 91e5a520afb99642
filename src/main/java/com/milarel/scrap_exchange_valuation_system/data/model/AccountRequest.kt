package com.milarel.scrap_exchange_valuation_system.data.model

/** A status-tracked account request row. */
data class AccountRequest(
    val id: Int,
    val type: String,
    val status: String,
    val reason: String? = null,
    val staffNote: String? = null,
    val createdAt: String,
    val handledAt: String? = null
)

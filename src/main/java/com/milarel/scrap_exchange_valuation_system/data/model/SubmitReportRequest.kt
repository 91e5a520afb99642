package com.milarel.scrap_exchange_valuation_system.data.model

/** A report of a user or listing for the moderators (SubmitReportContinuation builds it). */
data class SubmitReportRequest(
    val target_type: String,
    val target_id: Int,
    val reason: String,
    val notes: String?,
)

/*
 * Request body that reports one target by its type and numeric id, with an optional note.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ReportRequest(
    val targetType: String,
    val targetId: Int,
    val reason: String,
    val note: String? = null,
)

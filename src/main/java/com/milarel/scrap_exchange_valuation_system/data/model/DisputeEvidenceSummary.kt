/*
 * Condensed evidence entry for a dispute; photos defaults to null rather than an empty list.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DisputeEvidenceSummary(
    val id: Int = 0,
    val note: String? = null,
    val submittedById: Int = 0,
    val createdAt: String = "",
    val photos: List<String>? = null
)

/*
 * Versioned guideline sections with an acknowledgement version and time; the defaults give an
 * empty, unacknowledged, non-current instance.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SafetyGuidelines(
    val version: Int = 0,
    val updatedAt: String = "",
    val sections: List<GuidelineSection> = emptyList(),
    val acknowledgedVersion: Int? = null,
    val acknowledgedAt: String? = null,
    val isCurrent: Boolean = false
)

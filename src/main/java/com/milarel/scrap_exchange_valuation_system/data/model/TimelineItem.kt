/*
 * Holds one timeline entry as a flat record whose fields all have defaults, so each entry type
 * fills only the fields it uses.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TimelineItem(
    val id: String = "",
    val type: String = "",
    val occurredAt: String = "",
    val title: String = "",
    val material: String? = null,
    val materialLabel: String? = null,
    val amount: Double? = null,
    val weight: Double? = null,
    val pricePerKg: Double? = null,
    val confidence: Double? = null,
    val grade: String? = null,
    val status: String? = null,
    val direction: String? = null,
    val scheduledAt: String? = null,
    val description: String? = null,
    val tier: String? = null,
    val images: List<String>? = null,
    val ref: TimelineRef = TimelineRef(),
)

/*
 * Holds one scan history entry; the id and the elapsed time are strings, and every field has a
 * default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ScanHistoryItem(
    val id: String = "",
    val materialName: String = "",
    val estimatedPrice: Double = 0.0,
    val unit: String = "",
    val timeAgo: String = "",
    val condition: String = ""
)

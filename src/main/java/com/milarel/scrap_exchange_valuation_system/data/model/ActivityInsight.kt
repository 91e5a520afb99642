package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Five text fields, kind, tone, title, message and action, each defaulting to an empty string.
 */
data class ActivityInsight(
    val kind: String = "",
    val tone: String = "",
    val title: String = "",
    val message: String = "",
    val action: String = ""
)

/*
 * Holds a new announcement's fields; only expiresAt is optional, defaulting to null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AnnouncementRequest(
    val title: String,
    val body: String,
    val audience: String,
    val priority: String,
    val pinned: Boolean,
    val expiresAt: String? = null
)

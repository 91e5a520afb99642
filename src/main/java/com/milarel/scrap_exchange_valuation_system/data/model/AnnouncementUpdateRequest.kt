/*
 * Every field defaults to null, so an instance can name just the announcement fields being
 * changed.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AnnouncementUpdateRequest(
    val title: String? = null,
    val body: String? = null,
    val audience: String? = null,
    val priority: String? = null,
    val pinned: Boolean? = null,
    val expiresAt: String? = null
)

/*
 * Describes one announcement with its audience, priority, pin and read state. Times are kept as
 * raw strings, and the nullable fields such as readCount and editable may be missing.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class Announcement(
    val id: Int = 0,
    val title: String = "",
    val body: String = "",
    val audience: String = "",
    val priority: String = "",
    val pinned: Boolean = false,
    val publishedAt: String = "",
    val expiresAt: String? = null,
    val archivedAt: String? = null,
    val read: Boolean = false,
    val readCount: Int? = null,
    val editableUntil: String? = null,
    val editable: Boolean? = null,
)

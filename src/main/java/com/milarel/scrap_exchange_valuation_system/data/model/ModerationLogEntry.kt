/*
 * Records one moderation action by an actor on a target type and id; actorName and note may be
 * null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ModerationLogEntry(
    val id: Int = 0,
    val actorId: Int = 0,
    val actorName: String? = null,
    val targetType: String = "",
    val targetId: Int = 0,
    val action: String = "",
    val note: String? = null,
    val createdAt: String = "",
)

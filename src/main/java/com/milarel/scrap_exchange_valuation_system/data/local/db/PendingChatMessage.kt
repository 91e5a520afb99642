/*
 * Holds one queued chat message; queueChat replaces the default localId of 0 with the id the
 * insert returns.
 */
package com.milarel.scrap_exchange_valuation_system.data.local.db

data class PendingChatMessage(
    val localId: Long = 0,
    val userId: Int,
    val offerId: Int,
    val text: String,
    val createdAt: Long,
    val clientMessageId: String = ""
)

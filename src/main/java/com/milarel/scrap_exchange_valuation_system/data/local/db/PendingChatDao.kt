package com.milarel.scrap_exchange_valuation_system.data.local.db

/**
 * Every read is scoped by userId, so one user's queued messages never reach another user's list.
 */
interface PendingChatDao {

    suspend fun insert(row: PendingChatMessage): Long

    suspend fun all(userId: Int): List<PendingChatMessage>

    /**
     * Narrows the same per-user queue to a single offer.
     */
    suspend fun forOffer(userId: Int, offerId: Int): List<PendingChatMessage>

    suspend fun delete(localId: Long)

    suspend fun deleteNotOwnedBy(userId: Int): Int

    suspend fun deleteAll()
}

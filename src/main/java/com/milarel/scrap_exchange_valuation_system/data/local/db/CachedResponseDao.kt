package com.milarel.scrap_exchange_valuation_system.data.local.db

/**
 * Rows are addressed by the userId and key pair, so the same key can exist separately for each
 * user.
 */
interface CachedResponseDao {

    suspend fun upsert(row: CachedResponse)

    suspend fun get(userId: Int, key: String): CachedResponse?

    suspend fun delete(userId: Int, key: String)

    /**
     * keepCount is the number of entries under the prefix to keep for that user.
     */
    suspend fun trimPrefix(userId: Int, prefix: String, keepCount: Int): Int

    suspend fun trimAll(keep: Int): Int

    suspend fun count(): Int

    suspend fun deleteNotOwnedBy(userId: Int): Int

    suspend fun deleteAll()

    /**
     * cutoffMs is a time in milliseconds; rows are selected by age against it.
     */
    suspend fun deleteOlderThan(cutoffMs: Long): Int
}

package com.milarel.scrap_exchange_valuation_system.data.local.db

import androidx.room.Entity

/**
 * The last response stored for a given cache [key] (e.g. `"profile"`, `"listings:mine"`,
 * `"market:trends"`), kept as raw JSON. [updatedAt] (epoch millis) orders and ages the rows.
 *
 * [userId] is the owner of the cached data; rows are keyed by owner and key.
 */
@Entity(tableName = "cached_response", primaryKeys = ["userId", "key"])
data class CachedResponse(
    val userId: Int,
    val key: String,
    val json: String,
    val updatedAt: Long,
)

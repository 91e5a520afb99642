package com.milarel.scrap_exchange_valuation_system.data.local

import kotlinx.coroutines.flow.Flow

/**
 * Records one use of the given action id; completion is delivered through the continuation as
 * Unit.
 */
interface QuickActionUsageStore {
    suspend fun record(actionId: String)

    val counts: Flow<Map<String, Int>>
}

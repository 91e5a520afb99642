package com.milarel.scrap_exchange_valuation_system.core.usage

/**
 * The persistence the [Usage] tracker writes to: the queue of events, the enabled flag and an
 * install id.
 */
interface UsageStore {
    /** Loads the persisted queue of events. */
    fun loadQueue(): List<QueuedUsageEvent>

    /** Replaces the persisted queue with [queue]. */
    fun saveQueue(queue: List<QueuedUsageEvent>)

    /** Whether usage tracking is enabled. */
    var enabled: Boolean

    /** The per-install identifier. */
    fun getInstallId(): String
}

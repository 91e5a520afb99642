package com.milarel.scrap_exchange_valuation_system.core.usage;

import java.util.List;

/**
 * The persistence the [Usage] tracker writes to: the queue of events, the enabled flag and an
 * install id.
 */
public interface UsageStore {
    /** Loads the persisted queue of events. */
    List<QueuedUsageEvent> loadQueue();

    /** Replaces the persisted queue with [queue]. */
    void saveQueue(List<QueuedUsageEvent> queue);

    /** Whether usage tracking is enabled. */
    boolean getEnabled();

    /** Sets whether usage tracking is enabled. */
    void setEnabled(boolean enabled);

    /** The per-install identifier. */
    String getInstallId();
}

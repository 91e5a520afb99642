package com.milarel.scrap_exchange_valuation_system.core.usage

import android.content.Context

/**
 * The usage tracker: records [UsageEvent]s in a queue kept by a [UsageStore] while sharing is
 * enabled. Events are queued in memory and flushed to the store when the app goes to the
 * background.
 */
object Usage {
    private var store: UsageStore? = null
    private val queue = mutableListOf<QueuedUsageEvent>()

    /** Sets up the store once per process and loads the queue it kept. */
    @Synchronized
    fun init(context: Context) {
        if (store != null) return
        store = PrefsUsageStore(context).also { queue.addAll(it.loadQueue()) }
    }

    var enabled: Boolean
        get() = store?.enabled ?: false
        set(value) {
            store?.enabled = value
        }

    /** Queues [event] when sharing is enabled. */
    @Synchronized
    fun track(event: UsageEvent) {
        if (!enabled) return
        queue.add(QueuedUsageEvent(event.wire, System.currentTimeMillis()))
    }

    /** The app came to the foreground; a fresh start counts as an app open. */
    fun onForeground(isFresh: Boolean) {
        if (isFresh) track(UsageEvent.APP_OPEN)
    }

    /** The app went to the background: the queue is flushed to the store. */
    @Synchronized
    fun onBackground() {
        store?.saveQueue(queue.toList())
    }
}

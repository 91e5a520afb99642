package com.milarel.scrap_exchange_valuation_system.core.usage

/// A queued usage event: its name and the time `at` it happened.
data class QueuedUsageEvent(val name: String, val at: Long)

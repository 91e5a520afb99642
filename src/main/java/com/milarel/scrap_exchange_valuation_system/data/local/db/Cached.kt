package com.milarel.scrap_exchange_valuation_system.data.local.db

/** A value plus the time it was cached. */
data class Cached<T>(val value: T, val updatedAt: Long)

package com.milarel.scrap_exchange_valuation_system.data.local.db

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Tracks, per cache key, the saved time of cached data currently shown in place of a
 * fresh network result. Held in memory only; nothing here is persisted.
 */
object DataFreshness {
    private val _saved = MutableStateFlow<Map<String, Long>>(emptyMap())

    /** cache key -> epoch millis passed to [showingSaved] for that key */
    val saved: StateFlow<Map<String, Long>> = _saved.asStateFlow()

    fun showingSaved(key: String, epochMillis: Long) {
        // update retries when the value changes concurrently, so parallel calls for different keys
        // keep both entries. A repeat call for the same key replaces its time.
        _saved.update { it + (key to epochMillis) }
    }

    /** A successful refetch for [key] makes its previous saved-time moot. */
    fun fresh(key: String) {
        // Returning the same map when the key is absent leaves the value untouched.
        _saved.update { if (key in it) it - key else it }
    }

    /** Forgets every saved time. */
    fun clear() {
        _saved.value = emptyMap()
    }
}

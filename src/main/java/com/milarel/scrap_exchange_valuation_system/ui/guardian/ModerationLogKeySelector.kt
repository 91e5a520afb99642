/*
 * Adapts a per-entry key function to the index-based lookup that a lazy list uses.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationLogEntry

// Maps a list index to the key of the moderation log entry at that index.
private class ModerationLogKeySelector(private val key: (ModerationLogEntry) -> Any, private val items: List<ModerationLogEntry>) : Function1<Int, Any?> {
    /**
     * The index must lie inside items; otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}

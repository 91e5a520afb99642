/*
 * Adapts a per-entry contentType function, which may return null, to index-based lookup.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationLogEntry

// Maps a list index to the content type of the moderation log entry at that index.
private class ModerationLogContentTypeSelector(private val contentType: (ModerationLogEntry) -> Any?, private val items: List<ModerationLogEntry>) : Function1<Int, Any?> {
    /**
     * An index outside items throws before contentType is called.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}

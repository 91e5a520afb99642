/*
 * Maps a list index to a key by applying the supplied key function to the dispute at that index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute

// Index→key function captured for the LazyColumn.
class ItemKeySelector(
    private val key: (OpenDispute) -> Any,
    private val items: List<OpenDispute>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any { return key(items[index]) }
}

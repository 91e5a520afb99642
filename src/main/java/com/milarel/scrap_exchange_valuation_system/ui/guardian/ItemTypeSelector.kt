/*
 * Maps a list index to a content type by applying the supplied function to the dispute at that
 * position.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute

class ItemTypeSelector(
    private val contentType: (OpenDispute) -> Any?,
    private val items: List<OpenDispute>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { return contentType(items[index]) }
}

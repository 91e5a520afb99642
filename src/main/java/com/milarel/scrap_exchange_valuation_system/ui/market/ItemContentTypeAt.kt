package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch

/**
 * Maps a list index to the caller's content type for the item at that index.
 */
class ItemContentTypeAt(
    private val contentType: (SavedSearchMatch) -> Any?,
    val items: List<SavedSearchMatch>,
) : Function1<Int, Any?> {
    /**
     * Same indexing rule as ItemKeyAt. The result may be null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}

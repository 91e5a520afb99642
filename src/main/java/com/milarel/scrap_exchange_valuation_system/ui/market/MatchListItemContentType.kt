package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch

// Maps a list index to the content type of the match at that position.
class MatchListItemContentType(
    private val contentType: (SavedSearchMatch) -> Any?,
    private val items: List<SavedSearchMatch>
) : (Int) -> Any? {
    /**
     * Index must lie within items, or the lookup throws; pass the list whose size sets the item
     * count.
     */
    override fun invoke(index: Int): Any? =
        contentType.invoke(items[index])
}

package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch

// Maps a list index to the key of the match at that position.
class MatchListItemKey(
    private val key: (SavedSearchMatch) -> Any?,
    private val items: List<SavedSearchMatch>
) : (Int) -> Any? {
    /**
     * Index must lie within items, or the list lookup throws; keys come from this list.
     */
    override fun invoke(index: Int): Any? =
        key.invoke(items[index])
}

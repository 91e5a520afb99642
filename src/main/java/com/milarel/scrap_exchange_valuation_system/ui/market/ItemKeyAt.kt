package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch

/**
 * Maps a list index to the caller's key for the item at that index.
 */
class ItemKeyAt(
    private val key: (SavedSearchMatch) -> Any,
    val items: List<SavedSearchMatch>,
) : Function1<Int, Any> {
    /**
     * Throws if index is outside items, so indices must come from this same list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}

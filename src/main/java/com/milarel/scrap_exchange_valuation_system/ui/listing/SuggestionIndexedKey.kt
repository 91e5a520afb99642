package com.milarel.scrap_exchange_valuation_system.ui.listing

// Maps a list index to the key computed from the index and its item.
class SuggestionIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws for an index outside items, and the key depends on both position and item.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}

package com.milarel.scrap_exchange_valuation_system.ui.listing

// Maps a list index to the key of the item at that index.
class ManualLocationPickerKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws for an index outside items, and the key must be non-null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}

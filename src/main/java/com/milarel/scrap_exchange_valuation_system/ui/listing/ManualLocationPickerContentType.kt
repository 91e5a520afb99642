package com.milarel.scrap_exchange_valuation_system.ui.listing

// Maps a list index to the content type of the item at that index.
class ManualLocationPickerContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws for an index outside items, and the type may be null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}

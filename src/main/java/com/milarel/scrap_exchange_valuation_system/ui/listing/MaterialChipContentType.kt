package com.milarel.scrap_exchange_valuation_system.ui.listing

// Looks up the content type of the material chip at a lazy list index.
class MaterialChipContentType(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : Function1<Int, Any?> {
    /**
     * Throws if index is outside items; contentType receives the material string.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}

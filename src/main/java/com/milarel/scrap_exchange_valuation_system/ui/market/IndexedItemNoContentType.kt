package com.milarel.scrap_exchange_valuation_system.ui.market

/**
 * Gives every indexed item a null content type.
 */
class IndexedItemNoContentType(
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        // The read fails for an index outside the list.
        items[i]
        // Every item shares one null type, so any row can be reused for any other.
        return null
    }
}

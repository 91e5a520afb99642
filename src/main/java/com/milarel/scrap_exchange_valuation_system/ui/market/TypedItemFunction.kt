package com.milarel.scrap_exchange_valuation_system.ui.market

/**
 * Maps an item index to the content type of the item there.
 */
class TypedItemFunction(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        // The type comes from the item alone; an index outside items throws.
        return contentType.invoke(items[i])
    }
}

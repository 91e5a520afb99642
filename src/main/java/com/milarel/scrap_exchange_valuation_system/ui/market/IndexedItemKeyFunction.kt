package com.milarel.scrap_exchange_valuation_system.ui.market

/**
 * Maps an item index to the item's key.
 */
class IndexedItemKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any {
        // The key sees both index and item; an index outside items throws.
        return key.invoke(
            i, items[i]
        )
    }
}

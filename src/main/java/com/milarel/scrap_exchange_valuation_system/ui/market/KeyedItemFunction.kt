package com.milarel.scrap_exchange_valuation_system.ui.market

/**
 * Maps an item index to the key of the item there.
 */
class KeyedItemFunction(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any {
        // Depends on the item alone, so a key follows its item when the list reorders.
        return key.invoke(
            items[i]
        )
    }
}

package com.milarel.scrap_exchange_valuation_system.ui.guardian

/** Key of the item at an index: `key(items[index])`. */
class ItemsKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException, and key must return non-null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}

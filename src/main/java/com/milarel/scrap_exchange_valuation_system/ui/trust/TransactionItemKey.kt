/*
 * Key function for a lazy list that passes each index and the item at that index to the given key
 * builder.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

internal class TransactionItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}

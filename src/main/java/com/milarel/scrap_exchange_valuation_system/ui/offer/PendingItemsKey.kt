/*
 * Maps an index to the key of that list item through the given function.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal class PendingItemsKey(private val key: (Any) -> Any, private val items: List<Any>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

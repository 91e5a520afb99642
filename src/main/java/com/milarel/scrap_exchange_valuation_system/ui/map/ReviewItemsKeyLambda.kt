/*
 * Turns a lazy-list index into an item key by applying key to the item at that index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

internal class ReviewItemsKeyLambda(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

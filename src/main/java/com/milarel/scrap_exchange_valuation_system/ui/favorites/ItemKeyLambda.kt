/*
 * Maps an index to the key of the item at it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}

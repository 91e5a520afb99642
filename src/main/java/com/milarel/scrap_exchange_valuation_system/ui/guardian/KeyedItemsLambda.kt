/*
 * Turns a list index into an item key by taking the item at that index and passing it to key.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

private class KeyedItemsLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}

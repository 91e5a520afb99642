/*
 * Turns a per-item key function into a lookup by index over the given list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal class ChatItemsKey(private val key: (Any) -> Any, private val items: List<Any>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

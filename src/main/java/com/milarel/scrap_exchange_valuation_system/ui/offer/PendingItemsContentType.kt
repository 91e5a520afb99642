/*
 * Maps an index to the content type of that list item through the given function.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal class PendingItemsContentType(private val contentType: (Any) -> Any, private val items: List<Any>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

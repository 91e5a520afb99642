/*
 * Turns a lazy-list index into a content type by passing the item at that index to contentType.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

internal class ReviewItemsContentTypeLambda(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/*
 * Turns a content-type function that takes an item into one that takes a lazy-list index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

class DealerReviewsItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

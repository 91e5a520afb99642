/*
 * Maps a list index to the contentType function's result for the item at that index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

private class LiveActivityFeedItemsDefault3(
    private val contentType: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}

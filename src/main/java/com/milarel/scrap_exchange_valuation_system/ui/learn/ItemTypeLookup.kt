/*
 * Maps a lazy-list index to the content type computed for that item, which may be null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

private class ItemTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

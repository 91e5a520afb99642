/*
 * Looks up the item at an index and returns whatever contentType gives for it, which may be null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

class EventsItemsTyped2 (
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }

}

/*
 * Looks up the item at an index and returns its key from the key function.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

class EventsItemsKeyed2 (
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return key(items.get(index))
    }

}

/*
 * Turns a list index into the key returned by the key function for that entry.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

private class ItemKeyLookupAlt(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

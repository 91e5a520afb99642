/*
 * Turns a per-item key function into an index lookup over items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

class ItemKeyLookup(private val key: (Any?) -> Any?, private val items: List<*>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

/*
 * Adapts a per-item key function into an index lookup over items; indexes outside the list throw.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = key(items.get(index))
}

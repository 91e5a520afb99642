/*
 * Adapts a per-item content type function into an index lookup over items; indexes outside the
 * list throw.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = contentType(items.get(index))
}

/*
 * Turns a per-item content-type function into a lookup by list index, so callers can pass
 * positions instead of items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

class ItemContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/*
 * Adapts a per-item content-type function into a lookup by index into items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

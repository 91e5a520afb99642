/*
 * Turns a per-item content type function into an index-based one by looking up items[index] and
 * passing that item to contentType.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

private class DealerStockContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}

/*
 * Maps a list index to its item's key by applying key to items[index].
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

private class DealerStockKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}

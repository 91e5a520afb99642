/*
 * Maps a list position to the key computed from its index and its item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

internal class ItemsIndexedKey(
    val key: (Int, Any?) -> Any,
    val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}

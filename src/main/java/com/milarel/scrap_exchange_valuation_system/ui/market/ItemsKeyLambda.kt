/*
 * Maps a list position to the key its item produces.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

class ItemsKeyLambda(
    val key: (Any?) -> Any,
    val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

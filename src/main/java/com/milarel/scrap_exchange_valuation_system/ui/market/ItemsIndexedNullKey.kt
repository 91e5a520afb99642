/*
 * Gives each position a null key, but still indexes the list, so out-of-range indexes throw.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

class ItemsIndexedNullKey(
    val items: List<Any?>,
) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? {
        items[index]
        return null
    }
}

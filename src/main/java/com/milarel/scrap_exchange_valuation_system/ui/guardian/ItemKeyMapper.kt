/*
 * Maps a list index to the key computed for the item at that position.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

class ItemKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

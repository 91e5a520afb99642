/*
 * Turns a key function over strings into one that looks up its item by list index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

class MaterialChipKey(
    private val key: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

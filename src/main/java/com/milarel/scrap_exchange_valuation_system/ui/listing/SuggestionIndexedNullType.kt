/*
 * Returns null for each index after reading items[index], which throws when the index is out of
 * range.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

class SuggestionIndexedNullType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

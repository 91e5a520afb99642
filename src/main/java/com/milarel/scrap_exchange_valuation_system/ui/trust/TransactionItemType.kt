/*
 * Content-type function for a lazy list that returns null for every index. An index outside items
 * still throws when the element is read.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

internal class TransactionItemType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Items share no content type; the element is still read by index.
        items[index]
        return null
    }
}

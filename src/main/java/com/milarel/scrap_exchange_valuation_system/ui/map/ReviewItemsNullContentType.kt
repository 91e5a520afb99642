/*
 * Content-type function that returns null for every item, giving all items the same type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

internal object ReviewItemsNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

/*
 * A key function that ignores its argument and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

object MaterialChipNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

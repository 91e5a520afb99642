/*
 * One shared function that ignores its argument and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

object ItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

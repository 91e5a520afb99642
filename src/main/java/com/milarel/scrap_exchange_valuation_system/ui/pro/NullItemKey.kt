/*
 * Key function that ignores its argument and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}

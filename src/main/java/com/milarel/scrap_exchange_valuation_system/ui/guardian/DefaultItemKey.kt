/*
 * Function object that ignores its argument and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? { return null }
}

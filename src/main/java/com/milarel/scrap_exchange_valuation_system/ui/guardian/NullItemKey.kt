package com.milarel.scrap_exchange_valuation_system.ui.guardian

// Default lookup for lazy list items: every item maps to null.
object NullItemKey : (Any?) -> Any? {
    /**
     * With null, items carry no key of their own.
     */
    override fun invoke(item: Any?): Any? = null
}

package com.milarel.scrap_exchange_valuation_system.ui.guardian

/** Default lambda for list items: null for every item. */
object DefaultItemsKeyNull : (Any?) -> Void? {
    /**
     * The argument is ignored; every item maps to a null key.
     */
    override fun invoke(item: Any?): Void? = null
}

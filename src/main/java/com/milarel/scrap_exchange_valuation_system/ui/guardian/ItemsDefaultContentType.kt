package com.milarel.scrap_exchange_valuation_system.ui.guardian

/** Default content type for lazy `items`: every item gets `null`. */
object ItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Every item gets the same null type, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}

package com.milarel.scrap_exchange_valuation_system.ui.market

/** Default content type: every item gets null. */
class DefaultContentType : (Any?) -> Any? {
    /**
     * The return type is narrowed to Void?, so null is the only possible result.
     */
    override fun invoke(item: Any?): Void? = null
}

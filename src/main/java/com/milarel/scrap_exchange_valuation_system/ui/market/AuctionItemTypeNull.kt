package com.milarel.scrap_exchange_valuation_system.ui.market

/** Content type for every list row: always null. */
object AuctionItemTypeNull : Function1<Any?, Any?> {
    /**
     * Every row shares one content type, so any row may reuse another's composition.
     */
    override fun invoke(item: Any?): Nothing? = null
}

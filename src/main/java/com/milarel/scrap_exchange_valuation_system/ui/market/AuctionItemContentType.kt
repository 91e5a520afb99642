/*
 * Turns a per-item content-type function into an index-based one by looking up items[index]; an
 * out-of-range index throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.Auction

class AuctionItemContentType(private val contentType: Function1<Any?, Any?>, private val items: List<Auction>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

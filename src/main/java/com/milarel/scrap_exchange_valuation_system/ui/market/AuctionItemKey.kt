/*
 * Turns a per-item key function into an index-based one via items[index]; an out-of-range index
 * throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.Auction

class AuctionItemKey(private val key: Function1<Any?, Any?>, private val items: List<Auction>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}

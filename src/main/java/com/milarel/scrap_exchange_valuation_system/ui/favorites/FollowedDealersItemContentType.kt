/*
 * Turns a per-dealer content-type function into the index-based form lazy lists take, by reading
 * items at that index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer

internal class FollowedDealersItemContentType(
    private val contentType: (FollowedDealer) -> Any?,
    private val items: List<FollowedDealer>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

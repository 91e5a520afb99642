/*
 * Turns a per-dealer key function into an index-based key, so indexes must be valid for items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer

internal class FollowedDealersItemKey(
    private val key: (FollowedDealer) -> Any,
    private val items: List<FollowedDealer>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

/*
 * Adds one lazy-list row per followed dealer, keyed by dealerId, and wraps the shared id-based
 * callbacks into per-dealer action objects for each row.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer

internal fun LazyListScope.FollowedDealerItemContent(
    items: List<FollowedDealer>,
    onOpen: (Int) -> Unit,
    onUnfollow: (Int) -> Unit,
    onAlerts: (Int, Boolean) -> Unit
) {
    // Row keys are dealerIds and must be unique within items; every row's content type is null.
    items(
        items.size,
        key = FollowedDealersItemKey({ it.dealerId }, items),
        contentType = FollowedDealersItemContentType(FollowedDealersItemNullKey, items)
    ) { index ->
        val dealer = items[index]
        FollowedDealerRow(
            dealer = dealer,
            onOpen = remember(onOpen, dealer) { FollowedDealerOpenAction(onOpen, dealer) },
            onUnfollow = remember(onUnfollow, dealer) { FollowedDealerUnfollowAction(onUnfollow, dealer) },
            onToggleAlerts = remember(onAlerts, dealer) { FollowedDealerAlertsAction(onAlerts, dealer) }
        )
    }
}

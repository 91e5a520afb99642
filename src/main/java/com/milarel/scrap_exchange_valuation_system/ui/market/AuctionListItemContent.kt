/*
 * Shows one auction, picked by its position in the list, as a tappable card. The card body gets
 * the shared current time, and a tap passes that auction to the open callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import java.time.Instant

internal class AuctionListItemContent(
    private val items: List<Auction>,
    private val onOpen: (Auction) -> Unit,
    private val now: Instant,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, so the caller's item count has to match this list's
        // size.
        val item = items[index]
        AppCard(onClick = { onOpen(item) }, contentPadding = Spacing.sm) { AuctionCardContent(item, now) }
    }
}

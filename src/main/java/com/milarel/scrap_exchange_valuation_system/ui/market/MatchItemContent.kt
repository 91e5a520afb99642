/*
 * Renders the lazy-list row at one index: it takes that match from items, wraps it in an AppCard
 * whose click sends the match id to onOpenListing, and fills the card with MatchRowContent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard

/**
 * Lazy list item for one saved-search match: a card that opens the
 * matched listing when clicked.
 */
class MatchItemContent(
    val items: List<SavedSearchMatch>,
    private val onOpenListing: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = this.items[index]
        // Remembered per callback and item, so recompositions reuse the same action until either
        // one changes.
        val onClick = remember(onOpenListing, item) { OpenListingAction(onOpenListing, item) }
        AppCard(onClick = onClick) {
            MatchRowContent(item)(this)
        }
    }
}

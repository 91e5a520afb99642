/*
 * Builds the item-content lambda for a lazy list of offers. For each index it fetches that offer,
 * marks it active when its id equals activeOfferId, and shows its card in an entrance animation
 * delayed by staggerDelay of the index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.lazy.LazyItemScope
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay
import androidx.compose.runtime.Composable

/** Item content for the Compare tab list: an animated card per offer. */
internal fun CompareTabItem(
    items: List<ApiOffer>,
    activeOfferId: Int,
    onSelectOffer: (ApiOffer) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = {
    val bid = items[it]
    val isActive = bid.id == activeOfferId
    AnimatedEntrance(delayMillis = staggerDelay(it)) {
        // onSelectOffer is passed through unchanged, so tapping the card hands this offer back to
        // the caller.
        CompareTabOfferCard(bid, isActive, onSelectOffer)
    }
}

/*
 * Draws one listing of a lazy list by its index. It casts items[i] to ApiListing, so any other
 * type throws ClassCastException, then wraps the listing's clickable row in an entrance delayed by
 * staggerDelay(i).
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay

/**
 * Listing list item, animated in with a delay based on its index.
 */
class IndexedListingItemContent(
    private val items: List<Any>,
    private val selectedListingDelegate: MutableState<ApiListing?>,
    private val showSheetDelegate: MutableState<Boolean>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, i: Int, composer: Composer, changed: Int) {
        // When the caller left the scope bits (mask 6) at 0, the composer is asked, which adds 4
        // if the scope changed and 2 if it did not.
        val changed1 = if (changed and 6 == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // The index is handled the same way under mask 48, adding 32 if it changed and 16 if not.
        val changed2 = if (changed and 0b0110000 == 0) changed1 or (if (composer.changed(i)) 32 else 16) else changed1
        // The body is skipped only when the masked bits equal 146, meaning scope same (2), index
        // same (16) and 128 from the caller. With changed 0, changed2 can reach 18 at most, so the
        // body runs.
        if (changed2 and 0b10010011 != 0b10010010 || !composer.skipping) {
            val listing = items[i] as ApiListing
            AnimatedEntrance(delayMillis = staggerDelay(i)) {
                ListingRowContent(listing, selectedListingDelegate, showSheetDelegate)(currentComposer, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

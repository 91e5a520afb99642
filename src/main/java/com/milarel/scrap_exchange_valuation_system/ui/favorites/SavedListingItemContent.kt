/*
 * Draws the saved listing at each lazy-list index. An available item gets a tappable row with a
 * saved button in its trailing slot. Any other item gets an unavailable row whose only action
 * removes it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.SavedListingItem
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingRow

class SavedListingItemContent(
    private val items: List<SavedListingItem>,
    private val onOpen: (Int) -> Unit,
    private val onRemove: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // Availability picks the layout, so an unavailable item gets no open action, only removal.
        if (item.available) {
            val listing = item.listing
            val onClick = remember(onOpen, item) { SavedListingOpenAction(onOpen, item) }
            // wasPrice carries priceAtSave only when priceDropped is set, so an item whose price
            // has not dropped shows no old price.
            ListingRow(
                listing = listing,
                onClick = onClick,
                wasPrice = if (item.priceDropped) item.priceAtSave else null,
                trailing = { SaveListingSlot(item, onRemove).invoke() },
            )
        } else {
            val onRemoveClick = remember(onRemove, item) { UnavailableRemoveAction(onRemove, item) }
            UnavailableListingRow(
                item = item,
                onRemove = onRemoveClick,
            )
        }
    }
}

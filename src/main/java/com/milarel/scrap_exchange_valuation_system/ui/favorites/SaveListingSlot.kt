/*
 * Fills a listing row's trailing slot with a save button that is always shown as saved, so tapping
 * it removes the listing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.SavedListingItem

internal class SaveListingSlot(
    private val item: SavedListingItem,
    private val onRemove: (Int) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val title = item.listing.title
        // Remembered on onRemove and item, so recomposing with the same pair reuses one action
        // instance.
        val onToggle = remember(onRemove, item) { SavedListingRemoveAction(onRemove, item) }
        SaveListingButton(
            saved = true,
            title = title,
            onToggle = onToggle,
        )
    }
}

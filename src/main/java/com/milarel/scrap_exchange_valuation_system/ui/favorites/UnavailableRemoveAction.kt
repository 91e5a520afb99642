/*
 * Click handler that passes the wrapped item's listingId to onRemove and ignores its other fields.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import com.milarel.scrap_exchange_valuation_system.data.model.SavedListingItem

internal class UnavailableRemoveAction(
    private val onRemove: (Int) -> Unit,
    private val item: SavedListingItem,
) : () -> Unit {
    override fun invoke() {
        onRemove(item.listingId)
    }
}

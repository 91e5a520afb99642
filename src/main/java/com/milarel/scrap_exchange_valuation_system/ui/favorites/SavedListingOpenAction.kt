/*
 * Binds one saved listing's listingId to a shared id-based open callback as a no-argument action.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import com.milarel.scrap_exchange_valuation_system.data.model.SavedListingItem

internal class SavedListingOpenAction(
    private val onOpen: (Int) -> Unit,
    private val item: SavedListingItem
) : () -> Unit {
    override fun invoke() {
        onOpen(item.listingId)
    }
}

/*
 * Click action that hands the stored match's id to onOpenListing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch

internal class OpenListingAction(
    private val onOpenListing: (Int) -> Unit,
    private val match: SavedSearchMatch,
) : () -> Unit {
    override fun invoke() {
        // Passes only the id, not the match object.
        onOpenListing(match.id)
    }
}

/*
 * Draws a ListingRow for one listing. Its click handler selects that listing and opens the sheet
 * through the two shared state holders.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingRow

/**
 * Listing row that opens the listing when clicked.
 */
internal class ListingRowContent(
    private val listing: ApiListing,
    private val selectedListingDelegate: MutableState<ApiListing?>,
    private val showSheetDelegate: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b0011 != 0b0010 || !composer.skipping) {
            ListingRow(
                listing,
                remember(listing) { SelectListingAction(listing, selectedListingDelegate, showSheetDelegate) },
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

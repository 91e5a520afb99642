/*
 * Opens a listing by id through the market view model. On success it stores the listing, shows the
 * detail sheet and updates the favorites state for it. On failure it writes a message chosen by
 * whether the listing is unavailable.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import app.viewmodel.FavoritesViewModel
import app.viewmodel.MarketViewModel

/** Opens the details for [openListingId], or reports that the item is gone/unavailable. */
fun MarketViewModel.openListingById(
    openListingId: Int?,
    favoritesViewModel: FavoritesViewModel?,
    selectedListing: MutableState<ApiListing?>,
    showSheet: MutableState<Boolean>,
    missingListing: MutableState<String?>,
) {
    // A null id means there is nothing to open, so no action is launched.
    val id = openListingId ?: return
    launchAction(id,
        { isUnavailable -> missingListing.reportMissingListing(isUnavailable) },
        { listing ->
            selectedListing.value = listing; showSheet.value = true; favoritesViewModel?.updateListingState(listing)
        },
    )
}

/** Records a "listing unavailable" (sold/closed) versus "couldn't open" message. */
private fun MutableState<String?>.reportMissingListing(isUnavailable: Boolean) {
    // True gives the sold-or-closed text, and false gives the connection text.
    value = if (isUnavailable) {
        "This listing is no longer available. It was sold or closed."
    } else {
        "Couldn't open the listing. Check your connection and try again."
    }
}

/*
 * Click handler for a listing row. It stores the listing as selected and then sets the sheet flag
 * to true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing

/**
 * Selects the listing and shows the sheet.
 */
internal class SelectListingAction(
    private val listing: ApiListing,
    private val selectedListingDelegate: MutableState<ApiListing?>,
    private val showSheetDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The selection is written first, so it is already in place when the sheet flag turns
        // true.
        setSelectedListing(selectedListingDelegate, listing)
        setShowSheet(showSheetDelegate, true)
    }
}

/*
 * Click handler that puts its listing into the shared listingToDelete state, overwriting any
 * listing stored there before.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing

internal class ListingToDeleteAction(
    private val listing: ApiListing,
    private val listingToDelete: androidx.compose.runtime.MutableState<ApiListing?>
) : () -> Unit {
    override fun invoke() {
        listingToDelete.value = listing
    }
}

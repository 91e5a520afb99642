/*
 * Binds one listing to the locate callback, so a card click can run it with no arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing

internal class LiveActivityFeedSheetLocateAction(
    private val onLocateActivity: (ApiDealerListing) -> Unit,
    private val listing: ApiDealerListing
) : () -> Unit {
    override fun invoke() {
        onLocateActivity(listing)
    }
}

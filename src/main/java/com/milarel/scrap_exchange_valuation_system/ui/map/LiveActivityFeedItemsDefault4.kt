/*
 * Renders the item at the given index as a clickable card holding one feed row. The item must be
 * an ApiDealerListing, or the cast throws. The click action is remembered per callback and
 * listing, so recomposition reuses the same instance.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard

@Composable
internal fun LiveActivityFeedItemsDefault4(
    items: List<Any>,
    onLocateActivity: (ApiDealerListing) -> Unit,
    index: Int
) {
    val listing = items[index] as ApiDealerListing
    AppCard(
        onClick = remember(onLocateActivity, listing) {
            LiveActivityFeedSheetLocateAction(onLocateActivity, listing)
        },
        content = { LiveActivityFeedSheetRowContent(listing) }
    )
}

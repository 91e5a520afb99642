/*
 * Draws the group icon shown inside the live-listing share button, with a content description that
 * names the listing title for screen readers.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing

@Composable
internal fun ManageRowShareIcon(listing: ApiListing) {
    Icon(Icons.Outlined.Groups, contentDescription = "Tell my network about ${listing.title}")
}

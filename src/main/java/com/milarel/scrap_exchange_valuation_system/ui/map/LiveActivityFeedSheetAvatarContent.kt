/*
 * Centres an icon picked by materialIcon from the listing's material, sized iconMd. It is tinted
 * onPrimaryContainer so it reads on the primaryContainer circle that the row draws around it. The
 * icon is decorative, so contentDescription is null and screen readers skip it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes

@Composable
internal fun LiveActivityFeedSheetAvatarContent(
    listing: ApiDealerListing
) {
    Box(contentAlignment = Alignment.Center) {
        Icon(
            imageVector = materialIcon(listing.material),
            contentDescription = null,
            modifier = Modifier.size(Sizes.iconMd),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}

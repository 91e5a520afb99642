/*
 * Adds one tappable card per dealer listing to a lazy list, for the map screen's live activity
 * feed. Each card shows a circular badge with an icon chosen from the listing's material, then the
 * title, the material and a quantity-and-price line. A trailing location pin ends each card.
 * Tapping anywhere on the card passes the whole listing back through onLocateActivity, so the
 * caller decides how to locate it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils

/** One card per listing in the live activity feed; tapping a card locates the listing. */
internal fun LazyListScope.liveActivityFeedItems(
    items: List<ApiDealerListing>,
    onLocateActivity: (ApiDealerListing) -> Unit,
) {
    // Cards have no explicit key, so each item is identified by its position in the list.
    items(items) { listing ->
        AppCard(
            onClick = { onLocateActivity(listing) },
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge is 8 dp wider than the small avatar size, which leaves room around the
                // medium-sized icon centred inside it.
                Surface(
                    modifier = Modifier.size(Sizes.avatarSm + 8.dp),
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.primaryContainer,
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // The icon has no content description, so accessibility services skip this
                        // image and read the text beside it.
                        Icon(
                            imageVector = materialIcon(listing.material),
                            contentDescription = null,
                            modifier = Modifier.size(Sizes.iconMd),
                            tint = MaterialTheme.colorScheme.onPrimaryContainer,
                        )
                    }
                }
                // Weight 1f gives the text column all the width left over, which keeps the locate
                // pin at the trailing edge even when the title is long.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    Text(
                        text = listing.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // A blank or whitespace-only material string shows as "-" in the formatted
                    // label.
                    Text(
                        text = stringResource(R.string.map_live_material, listing.material.ifBlank { "-" }),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Quantity and price per unit both use the listing's unit and are joined by a
                    // middle dot, giving "quantity · price per unit".
                    Text(
                        text = FormatUtils.formatQuantity(listing.weight, listing.unit) +
                            " \u00b7 " +
                            FormatUtils.formatPricePerUnit(listing.price, listing.unit),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // Unlike the material icon, this pin has a content description, so screen readers
                // announce the card's locate action.
                Icon(
                    imageVector = Icons.Filled.LocationOn,
                    contentDescription = stringResource(R.string.map_live_locate),
                    modifier = Modifier.size(Sizes.iconMd),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

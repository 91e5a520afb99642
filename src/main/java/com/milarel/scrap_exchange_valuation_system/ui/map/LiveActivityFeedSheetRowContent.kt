/*
 * Lays out one feed row: a circular material avatar, a text column, and a trailing location icon.
 * The text column shows the title, the material, and a quantity and price line. It reads only the
 * listing and holds no state. Click handling belongs to the enclosing card.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn

@Composable
internal fun LiveActivityFeedSheetRowContent(
    listing: ApiDealerListing
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle is 8dp larger than avatarSm so the iconMd glyph has a margin;
        // primaryContainer pairs with the avatar's onPrimaryContainer tint.
        Surface(
            modifier = Modifier.size(Sizes.avatarSm + 8.dp),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primaryContainer
        ) {
            LiveActivityFeedSheetAvatarContent(listing)
        }
        // weight(1f) gives the column the leftover width, so the trailing icon stays at the row's
        // end however long the text is.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // A long title is cut to one line with an ellipsis instead of wrapping.
            Text(
                text = listing.title,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
            // The material name is formatted through FormatUtils with "-" passed as the fallback
            // argument, then placed into the map_live_material string.
            Text(
                text = stringResource(
                    R.string.map_live_material,
                    FormatUtils.run { listing.material.capitalizedFirstOrDefault("-") }
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // Quantity and per-unit price both use listing.unit and are joined with a middle dot.
            Text(
                text = "${FormatUtils.formatQuantity(listing.weight, listing.unit)} · ${
                    FormatUtils.formatPricePerUnit(listing.price, listing.unit)
                }",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // Unlike the avatar icon, this icon has a content description, since it marks the locate
        // action.
        Icon(
            imageVector = Icons.Filled.LocationOn,
            contentDescription = stringResource(R.string.map_live_locate),
            modifier = Modifier.size(Sizes.iconMd),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

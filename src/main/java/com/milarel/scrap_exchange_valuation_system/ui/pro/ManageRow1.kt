/*
 * Renders one selectable listing row for a manage screen: a checkbox, a thumbnail, the title, a
 * price and amount summary, a per-kg line, a live-status chip and, for live listings only, a share
 * button. The caller owns selection and sharing through onToggle and onShare, so the row holds no
 * state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.Formats
import util.resolveMediaUrl

@Composable
internal fun ColumnScope.ManageRowContent(
    selected: Boolean,
    onToggle: () -> Unit,
    listing: ApiListing,
    live: Boolean,
    onShare: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox ignores the value it reports and only calls onToggle, so the caller must
        // flip the selection and pass it back as selected.
        Checkbox(checked = selected, onCheckedChange = { onToggle() })
        // The thumbnail is decorative, so it has no content description; the surface-variant
        // background shows behind a missing image.
        AsyncImage(
            model = resolveMediaUrl(listing.imageUrl),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        // Weight 1f gives this column the leftover width, keeping the chip and share button at the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                listing.title,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // Weight takes precedence over quantity when both are present
            val amount = listing.weight ?: listing.quantity
            val price = listing.price

            // Missing parts drop out: with price 500 and weight 10 the line joins the formatted
            // price and the formatted amount plus " kg" with a middle dot, while with neither it
            // is empty; a zero or negative amount is left out.
            val secondary = listOfNotNull(
                price?.let { Formats.formatRupees(it) },
                amount?.takeIf { it > 0.0 }?.let { "${ActivityFormat.quantity(it)} kg" },
            ).joinToString(" \u00b7 ")
            Text(
                secondary,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
            )

            listing.price?.let { listPrice ->
                val perUnit = amount?.takeIf { it > 0.0 }
                if (perUnit != null) {
                    Text(
                        perKg(listPrice / perUnit),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }

        StatusChip(if (live) "Live" else "Not live", tone = if (live) ChipTone.Success else ChipTone.Neutral)
        // Sharing is offered only for live listings.
        if (live) {
            IconButton(onClick = onShare) {
                ManageRowShareIcon(listing)
            }
        }
    }
}

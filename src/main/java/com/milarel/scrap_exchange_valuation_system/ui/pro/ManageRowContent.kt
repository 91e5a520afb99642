/*
 * Renders one row of the listing-management list. It shows a selection checkbox, a cropped
 * thumbnail, the title with a price and quantity summary, and a status chip. The caller owns the
 * selection state and the live flag, and the row reports back only through the onToggle and
 * onShare callbacks. A per-kilogram line appears only when both the price and a positive quantity
 * are known. The share action is offered only for live listings.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Share
import util.resolveMediaUrl
import util.Formats

@Composable
private fun ManageRowContent(sel: Boolean, onToggle: () -> Unit, l: ApiListing, live: Boolean, onShare: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The new checked value is ignored, so the caller must flip the selection itself inside
        // onToggle.
        Checkbox(checked = sel, onCheckedChange = { onToggle() })
        AsyncImage(
            model = resolveMediaUrl(l.imageUrl),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f)) {
            Text(l.title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
            // Weight takes priority over quantity. Quantity is used only when weight is null.
            val qty = l.weight ?: l.quantity
            // Each part is dropped when it is missing, and the quantity is also dropped when it is
            // zero or below. For example, a price of 500 with a quantity of 20 gives "<rupees> ·
            // 20 kg", and the line is an empty string when neither part is present.
            val sub = listOfNotNull(l.price?.let { Formats.formatRupees(it.toDouble()) }, qty?.takeIf { it > 0 }?.let { "${ActivityFormat.quantity(it.toDouble())} kg" }).joinToString(" · ")
            Text(sub, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, style = MaterialTheme.typography.bodySmall)
            // This guard rules out division by zero. With a price of 500 and a quantity of 20,
            // perKg receives 25.0.
            if (l.price != null && qty != null && qty > 0)
                Text(perKg(l.price.toDouble() / qty.toDouble()), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
        // A listing that is not live is always labelled "Paused" with the neutral tone.
        StatusChip(if (live) "Live" else "Paused", tone = if (live) ChipTone.Success else ChipTone.Neutral)
        if (live) {
            // Paused rows get no share button, so onShare is never called for them.
            IconButton(onClick = onShare) {
                Icon(Icons.Rounded.Share, contentDescription = "Tell my network about ${l.title}")
            }
        }
    }
}

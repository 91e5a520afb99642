/*
 * Lays out one saved-search match as a row: a 64 dp thumbnail, a weighted column with the title
 * and a material, weight and rate line, then the formatted price at the end. The match is fixed at
 * construction, and invoke takes the ColumnScope of the enclosing card content.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingThumbnail
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.Formats
import util.Formats.formatQuantity
import util.Formats.formatRate

/** Card body for one match: thumbnail, title with material details, and the price. */
internal class MatchRowContent(private val match: SavedSearchMatch) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            ListingThumbnail(match.imageUrl, null, size = 64.dp)
            // Weight 1f gives the text column all the width left after the thumbnail and price, so
            // long text wraps or shrinks instead of pushing the price out of the row.
            Column(Modifier.weight(1f)) {
                // Titles longer than two lines are cut off with an ellipsis.
                Text(
                    match.title,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Empty when pricePerKg is null, so the detail line ends at the weight; otherwise
                // it adds a middle dot and formatRate's text for kg.
                val pricePerKgSuffix = match.pricePerKg
                    ?.let { ppk -> " \u00b7 ${formatRate(ppk, "kg")}" }
                    .orEmpty()
                Text(
                    text = "${Materials.labelOf(match.material)} \u00b7 " +
                            "${formatQuantity(match.weight, "kg")}$pricePerKgSuffix",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Text(
                Formats.formatRupees(match.price),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/*
 * Builds a market price card from one MarketMaterial inside the caller's column. It shows a header
 * row (colour dot, label, change chip), a price row (per-kg price, source text, optional
 * sparkline) and an optional line of extra facts. One MaterialPalette colour drives both the dot
 * and the sparkline stroke, and sections with nothing to show are left out instead of being drawn
 * empty.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.MarketMaterial
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import formatting.formatRs
import formatting.formatRsPerUnit

internal class MarketCardLambda(private val material: MarketMaterial) {
    /**
     * The ColumnScope argument is never read, and the three sections stack in the column that
     * calls this.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping before the background makes the 12dp fill round instead of square.
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(MaterialPalette.color(material.material)),
            )
            Text(
                text = material.label,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            ChangeChip(material.change)
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.Bottom,
        ) {
            // weight(1f) gives the price texts the remaining width, so the sparkline keeps its
            // fixed 96dp at the row end.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = material.price.formatRsPerUnit("kg"),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )

                Text(
                    text = material.marketSourceText(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // A trend line needs at least two priced points.
            if (material.series.count { it.price != null } >= 2) {
                // Nulls are kept so each price stays at its series position. Only the count check
                // above looks past them.
                val prices = material.series.map { it.price }
                val stroke = MaterialPalette.color(material.material)
                Sparkline(
                    prices,
                    stroke,
                    Modifier
                        .width(96.dp)
                        .height(40.dp)
                        .semantics {
                            contentDescription = "8-week price trend for ${material.label}"
                        },
                )
            }
        }

        // listOfNotNull drops every fact whose condition fails. The asking price appears only for
        // source "deals", and the listing count only when it is above zero and the source isn't
        // "listings". For example, source "deals" with an asking price, no reference and
        // listingCount 3 gives the asking price plus "3 on sale nearby". The range's max has a
        // leading "Rs. " removed so the currency label appears only once before the range.
        val detail: List<String> = listOfNotNull(
            material.askingPrice?.takeIf { material.source == "deals" }
                ?.let { "Sellers ask " + it.formatRsPerUnit("kg") },
            material.reference?.let { range ->
                "Typical ${range.min.formatRs()}–${range.max.formatRs().removePrefix("Rs. ")}/kg"
            },
            material.listingCount.takeIf { it > 0 && material.source != "listings" }
                ?.let { count -> "$count on sale nearby" },
        )
        // Skipping the Text when no fact survives keeps an empty line from taking space in the
        // column.
        if (detail.isNotEmpty()) {
            Text(
                text = detail.joinToString(" · "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/*
 * Renders one market material as three stacked parts inside a card's column: a header row with a
 * colour dot, the label and a change chip, a price row with the latest rate, its source and an
 * optional sparkline, and an optional context line. The same palette colour from MaterialPalette
 * marks both the dot and the sparkline, linking them visually. The context line is assembled from
 * up to three optional pieces, each dropped when its data or source condition is missing.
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
import util.Formats

/** One material: colour dot, label, change chip, latest price with its source, sparkline and a context line. */
internal class MarketCardContent(private val material: MarketMaterial) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 12dp circle filled with the material's palette colour acts as the legend
            // swatch for the sparkline below.
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(MaterialPalette.color(material.material)),
            )
            // Weight 1f lets the label take the spare width, so the change chip stays at the row's
            // end.
            Text(
                text = material.label,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            ChangeChip(delta = material.change)
        }
        // Latest price plus a sparkline of the recent series.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The weighted column takes the leftover width, leaving the sparkline its fixed 96 by
            // 40dp at the right.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    Formats.formatRate(material.price, "kg"),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    marketSourceText(material),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // At least two non-null prices are needed to draw a line; for example, [null, 12.0,
            // null, 13.5] counts 2 and is drawn, and null entries are still passed through so gaps
            // keep their positions in the series.
            if (material.series.count { it.price != null } >= 2) {
                Sparkline(
                    values = material.series.map { it.price },
                    color = MaterialPalette.color(material.material),
                    modifier = Modifier
                        .width(96.dp)
                        .height(40.dp)
                        .semantics { contentDescription = "8-week price trend for ${material.label}" },
                )
            }
        }
        // Context line: sellers' asking price, the typical price range and nearby listings.
        val ask = material.askingPrice?.takeIf { material.source == "deals" }
        // The count is shown only when positive and when listings are not already the price
        // source; for example, 5 with source "deals" gives "5 on sale nearby", while 0 gives null.
        val auction = material.listingCount
            .takeIf { it > 0 && material.source != "listings" }
            ?.let { n -> "$n on sale nearby" }
        // The "Rs. " prefix is removed from the maximum so the currency appears once, giving for
        // instance "Typical Rs. 40–55/kg" when formatRupees returns strings that begin with that
        // prefix.
        val reference = material.reference?.let {
            "Typical ${Formats.formatRupees(it.min)}" + "–" + "${Formats.formatRupees(it.max).removePrefix("Rs. ")}/kg"
        }
        // The pieces keep the order asking price, reference range, then listing count, and
        // listOfNotNull drops any that are null.
        val lines = listOfNotNull(ask?.let { "Sellers ask ${Formats.formatRate(it, "kg")}" }, reference, auction)
        // With no pieces, no Text is emitted, so the card ends at the price row rather than
        // showing an empty line.
        if (lines.isNotEmpty()) {
            Text(
                text = lines.joinToString(" · "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

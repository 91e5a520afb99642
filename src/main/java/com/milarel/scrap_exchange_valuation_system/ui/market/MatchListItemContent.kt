/*
 * Draws one card in a lazily built list of saved-search matches. invoke takes an item index, looks
 * it up in the items list given at construction, and shows a thumbnail, a title, a details line
 * and the formatted price in a row. Clicking the card passes that match's id to onOpenListing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.FormatUtils
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingThumbnail
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// Renders one saved-search match card; clicking it opens the listing.
class MatchListItemContent(
    private val items: List<SavedSearchMatch>,
    private val onOpenListing: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val match = items[index]
        // The callback gets the match id, not the list index.
        AppCard(onClick = { onOpenListing.invoke(match.id) }) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ListingThumbnail(match.imageUrl, null, size = 64.dp)
                // Weight 1f gives the text column all leftover width, which keeps the price text
                // at the row's end.
                Column(Modifier.weight(1f)) {
                    Text(
                        match.title,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The price-per-kg part appears only when pricePerKg is non-null. When it is
                    // null, the line reads just the material label, a dot and the weight.
                    Text(
                        Materials.labelOf(match.material) + " · " +
                            FormatUtils.formatQuantity(match.weight, "kg") +
                            (match.pricePerKg?.let {
                                " · " + FormatUtils.formatPricePerUnit(it.toDouble(), "kg")
                            } ?: ""),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Text(
                    FormatUtils.formatPrice(match.price),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
    }
}

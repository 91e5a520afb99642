/*
 * Draws the body of one dealer listing card as a row of two columns. The left column fills the
 * width left over, and the right column is only as wide as its price and stock text. All
 * formatting of material, price and quantity is handed to FormatUtils.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.FormatUtils
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import com.milarel.scrap_exchange_valuation_system.ui.components.TagChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// Title and material on the left, price and remaining stock aligned to the end.
@Composable
internal fun DealerStockCardContent(stock: ApiDealerListing) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column whatever width remains after the right column is measured.
        // A long title then wraps to two lines and ends in an ellipsis instead of pushing the
        // price off the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Text(
                stock.title,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
            // Passes "-" as the default for the helper to use when the listing's material gives it
            // nothing to capitalize.
            TagChip(FormatUtils.run { stock.material.capitalizedFirstOrDefault("-") })
        }
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                FormatUtils.formatPricePerUnit(stock.price, stock.unit),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            // The map_stock_left string resource gets the formatted weight and unit as its only
            // format argument.
            Text(
                stringResource(R.string.map_stock_left, FormatUtils.formatQuantity(stock.weight, stock.unit)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/*
 * Shows summary figures for the user's own listings as two tiles. The first is a listing count
 * that opens listing management when tapped, and the second is a total quantity in kilograms. Both
 * tiles read the same list, taken once per composition.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.Scale
import util.Formats

/**
 * Two stat tiles side by side, each taking an equal share of the row width.
 */
@Composable
internal fun ListingStatsRow(
    myListings: State<List<ApiListing>>,
    onNavigateToMyListings: () -> Unit
) {
    // Reading .value here subscribes this composable to the state, so a new listings list
    // recomposes both tiles.
    val listings = myListings.value

    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.md)
    ) {
        // Counts every listing in the list, including those with no quantity.
        StatTile(
            label     = "Active listings",
            value     = listings.size.toString(),
            modifier  = Modifier.weight(1f),
            supporting = "Tap to manage",
            icon      = Icons.Outlined.Inventory2,
            onClick   = onNavigateToMyListings
        )
        // This tile gets no click handler, so only the count tile navigates.
        StatTile(
            label = "Total stock",
            value = Formats.formatQuantity(
                listings.sumOf { it.quantity ?: 0.0 },
                "kg"
            ),
            modifier = Modifier.weight(1f),
            supporting = "Across all listings",
            icon = Icons.Outlined.Scale
        )
    }
}

/*
 * Shows two evenly split stat tiles built from the user's listings state. The first is a listing
 * count that calls the my-listings callback when tapped; the second is a total stock weight in kg
 * and takes no click.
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

internal class StatTilesSlot(
    private val onNavigateToMyListings: () -> Unit,
    private val myListings: State<List<ApiListing>>,
) {
    @Composable
    operator fun invoke() {
        // The State is read once here, so both tiles recompute whenever the list changes. Every
        // listing in it is counted, with no filtering by status.
        val activeListings = myListings.value

        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            StatTile(
                label = "Active listings",
                value = "${activeListings.size}",
                supporting = "Tap to manage",
                icon = Icons.Outlined.Inventory2,
                onClick = onNavigateToMyListings,
                modifier = Modifier.weight(1f),
            )
            val totalWeight =
                Formats.formatQuantity(activeListings.sumOf { it.quantity ?: 0.0 }, "kg")
            StatTile(
                label = "Total stock",
                value = totalWeight,
                supporting = "Across all listings",
                icon = Icons.Outlined.Scale,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.ui.compose2.l7_2
import app.ui.compose2.x9_2
import app.common.e_2

internal class StatTilesSlot(
    private val onNavigateToMyListings: () -> Unit,
    private val myListings: State<List<ApiListing>>,
) {
    @Composable
    operator fun invoke() {
        // Read once so both tiles use the same list in this composition.
        val activeListings = myListings.value

        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Counts every listing in the list; only this tile is tappable.
            StatTile(
                label = "Active listings",
                value = "${activeListings.size}",
                delta = "Tap to manage",
                icon = l7_2.a(),
                onClick = onNavigateToMyListings,
                modifier = Modifier.weight(1f),
            )
            // Null quantities count as 0.0 and an empty list sums to 0.0. For example, quantities
            // 2.5, null and 4.0 give 6.5.
            val totalWeight =
                e_2.e(activeListings.sumOf { it.quantity ?: 0.0 }, "kg")
            StatTile(
                label = "Total stock",
                value = totalWeight,
                delta = "Across all listings",
                icon = x9_2.c(),
                modifier = Modifier.weight(1f),
            )
        }
    }
}

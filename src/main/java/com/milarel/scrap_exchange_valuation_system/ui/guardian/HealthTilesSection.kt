/*
 * Places two StatTiles in one row. Each is weighted 1f with fill, so they split the width equally
 * whatever their text length. The first turns hoursToResolveReports into a short hour label. The
 * second shows the active listing count, with the suspended user count as its supporting line.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// Report turnaround and inventory size, the two headline numbers.
@Composable
internal fun LazyItemScope.HealthTilesSection(health: MarketplaceHealth) {
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
        // Worked cases: null gives "-", 0.4 gives "< 1 h", and 2.5 gives "3 h" because Math.round
        // rounds halves up.
        val turnaround = health.support.hoursToResolveReports?.let {
            // Anything under an hour reads as "< 1 h"; the rest is rounded to whole hours.
            val hours = it.toDouble()
            if (hours < 1.0) "< 1 h" else "${Math.round(hours)} h"
        } ?: "-"
        StatTile(
            label = "Report handling",
            value = turnaround,
            modifier = Modifier.weight(1f, fill = true),
            supporting = "median time to decide",
        )
        StatTile(
            label = "Active listings",
            value = health.totals.activeListings.toString(),
            modifier = Modifier.weight(1f, fill = true),
            supporting = "${health.totals.suspended}${" suspended users"}",
        )
    }
}

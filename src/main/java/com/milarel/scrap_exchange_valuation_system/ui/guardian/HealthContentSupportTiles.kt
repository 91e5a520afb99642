/*
 * Renders two stat tiles side by side: report-handling time from health.support, and the
 * active-listing count from health.totals with the suspended-user count as its caption. Each tile
 * gets Modifier.weight(1f), so the Row splits its width evenly between them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

private class HealthContentSupportTiles(
    private val health: MarketplaceHealth,
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.Top,
        ) {
            StatTile(
                "Report handling",
                health.support.hoursToResolveReports?.let {
                    // Null hours show "-" and anything under one hour shows "< 1 h". Otherwise
                    // Math.round rounds half up, so 0.4 gives "< 1 h", 1.0 gives "1 h" and 2.5
                    // gives "3 h".
                    when {
                        it < 1.0 -> "< 1 h"
                        else -> "${Math.round(it)} h"
                    }
                } ?: "-",
                Modifier.weight(1f),
                "median time to decide",
            )
            StatTile(
                "Active listings",
                health.totals.activeListings.toString(),
                Modifier.weight(1f),
                "${health.totals.suspended} suspended users",
            )
        }
    }
}

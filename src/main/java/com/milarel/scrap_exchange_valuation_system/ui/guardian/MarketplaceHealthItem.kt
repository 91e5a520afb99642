/*
 * Shows the marketplace health summary as a "Last 30 days" header, whose Details action opens the
 * HEALTH destination, followed by three rows of two stat tiles. Headline figures come from
 * health.current, trend lines from health.changes, and running counts from health.totals.
 * Percentages are formatted through pct and the dispute count through counted.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class MarketplaceHealthItem(
    private val onOpen: (GuardianDestination) -> Unit,
    private val health: MarketplaceHealth,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader(
                title = "Last 30 days",
                actionLabel = "Details",
                onAction = { onOpen(GuardianDestination.HEALTH) },
            )
            // Giving both tiles weight(1f) splits the row width equally once the md gap is taken
            // out, so the tiles line up across all three rows.
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                // If ActivityFormat.change returns null, the tile shows "-". Otherwise the
                // formatted change gets " vs before" added after it.
                StatTile(
                    "Deals", health.current.deals.toString(),
                    modifier = Modifier.weight(1f),
                    supporting = ActivityFormat.change(health.changes.deals)?.let { "$it vs before" } ?: "-",
                )
                StatTile(
                    "Traded value", ActivityFormat.compactPkr(health.current.gmv),
                    modifier = Modifier.weight(1f),
                    supporting = ActivityFormat.change(health.changes.gmv)?.let { "$it vs before" } ?: "-",
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                StatTile(
                    "Dispute rate", pct(health.current.disputeRate),
                    modifier = Modifier.weight(1f),
                    supporting = counted(health.current.disputes, "dispute"),
                )
                // The supporting line reads from health.totals, not from health.current like the
                // headline figure above it.
                StatTile(
                    "Pickups completed", pct(health.current.pickupCompletion),
                    modifier = Modifier.weight(1f),
                    supporting = "${health.totals.openPickups} in progress",
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                StatTile(
                    "New users", health.current.newUsers.toString(),
                    modifier = Modifier.weight(1f),
                    supporting = "${health.totals.users} total",
                )
                // A null average shows "-". Otherwise it is rounded to one decimal, so 4.26
                // becomes "4.3 ★". String.format follows the default locale, so the decimal mark
                // can be a comma.
                StatTile(
                    "App rating",
                    health.current.avgRating?.let { String.format("%.1f", it) + " \u2605" } ?: "-",
                    modifier = Modifier.weight(1f),
                    supporting = "${health.current.feedbackCount} feedback",
                )
            }
        }
    }
}

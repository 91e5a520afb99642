/*
 * Renders six marketplace statistic tiles under a header whose action opens the health
 * destination. A MarketplaceHealth snapshot and a navigation callback come in through the
 * constructor. Content reads the snapshot's current, changes and totals groups and hands each
 * figure to StatTile as text that is already formatted.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Keeps no state of its own. Every run of Content reads the health value given at construction, so
 * showing new figures needs a new instance.
 */
internal class HealthItemContent(
        private val health: MarketplaceHealth,
        private val onOpen: (GuardianDestination) -> Unit
) {
    @Composable
    fun Content() {
        // Stacks three rows of two tiles each, with medium spacing between the rows.
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Only the header's action navigates. The tiles below have no click handler here.
            SectionHeader(
                    "Last 30 days",
                    actionLabel = "Details",
                    onAction = { onOpen(GuardianDestination.HEALTH) }
            )
            // Each tile has weight 1f, so the two tiles in a row split its width equally.
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                // ActivityFormat.change can return null. When it does, the tile shows "-" instead
                // of the "... vs before" line.
                StatTile(
                        "Deals",
                        health.current.deals.toString(),
                        modifier = Modifier.weight(1f),
                        supporting = ActivityFormat.change(health.changes.deals)
                                ?.let { "$it vs before" }
                            ?: "-"
                )
                // The headline uses the compact PKR form, and the change line follows the same
                // null-to-dash rule as Deals.
                StatTile(
                        "Traded value",
                        ActivityFormat.compactPkr(health.current.gmv),
                        modifier = Modifier.weight(1f),
                        supporting = ActivityFormat.change(health.changes.gmv)
                                ?.let { "$it vs before" }
                            ?: "-"
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                // The rate and the dispute count both come from the current group; pct and counted
                // turn them into text.
                StatTile(
                        "Dispute rate",
                        pct(health.current.disputeRate),
                        modifier = Modifier.weight(1f),
                        supporting = counted(health.current.disputes, "dispute")
                )
                // The supporting line mixes groups: the open pickups figure comes from totals, not
                // from current.
                StatTile(
                        "Pickups completed",
                        pct(health.current.pickupCompletion),
                        modifier = Modifier.weight(1f),
                        supporting = "${health.totals.openPickups} in progress"
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                // The headline counts new users from current, while the supporting line shows the
                // overall user count from totals.
                StatTile(
                        "New users",
                        health.current.newUsers.toString(),
                        modifier = Modifier.weight(1f),
                        supporting = "${health.totals.users} total"
                )
                // A null average rating shows "-". Otherwise the rating gets one decimal and a
                // star, so 4.26 becomes "4.3 ★". Formatting uses the default locale, so the
                // decimal separator may be a comma.
                StatTile(
                        "App rating",
                        health.current.avgRating?.let { "%.1f ★".format(it) } ?: "-",
                        modifier = Modifier.weight(1f),
                        supporting = "${health.current.feedbackCount} feedback"
                )
            }
        }
    }
}

/*
 * Renders a comparison section of ten marketplace metrics, each as a MetricRow with a label, the
 * current-period value, the previous-period value and an optional change figure. All values come
 * from one MarketplaceHealth: current and previous fill the two value columns. changes supplies
 * the fourth argument for the five count or money rows, while the rate, weight and report rows
 * pass null. Rows appear in the fixed order written below.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils

private class HealthContentMetrics(
    private val health: MarketplaceHealth,
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
            horizontalAlignment = Alignment.Start,
        ) {
            // The header reuses health.days, so a 30-day window reads "Compared with the 30 days
            // before".
            SectionHeader("Compared with the ${health.days} days before")
            AppCard(spacing = 0.dp) {
                MetricRow(
                    "New users",
                    health.current.newUsers.toString(),
                    health.previous.newUsers.toString(),
                    health.changes.newUsers,
                )
                MetricRow(
                    "New listings",
                    health.current.newListings.toString(),
                    health.previous.newListings.toString(),
                    health.changes.newListings,
                )
                MetricRow(
                    "Scans",
                    health.current.scans.toString(),
                    health.previous.scans.toString(),
                    health.changes.scans,
                )
                // Rates go through pct for both periods and carry no change value, since
                // MarketplaceHealth.changes is not read for them here.
                MetricRow(
                    "Offers accepted",
                    pct(health.current.offerAcceptance),
                    pct(health.previous.offerAcceptance),
                    null,
                )
                MetricRow(
                    "Deals",
                    health.current.deals.toString(),
                    health.previous.deals.toString(),
                    health.changes.deals,
                )
                // Traded value uses ActivityFormat.compactPkr, while the deals chart formats the
                // same gmv field with FormatUtils.formatPrice, so the two sections can show it
                // differently.
                MetricRow(
                    "Traded value",
                    ActivityFormat.compactPkr(health.current.gmv),
                    ActivityFormat.compactPkr(health.previous.gmv),
                    health.changes.gmv,
                )
                // Weight is formatted with the "kg" unit through FormatUtils.formatQuantity for
                // both periods, and like the rate rows it passes null for the change.
                MetricRow(
                    "Weight recycled",
                    FormatUtils.formatQuantity(health.current.weightKg, "kg"),
                    FormatUtils.formatQuantity(health.previous.weightKg, "kg"),
                    null,
                )
                MetricRow(
                    "Pickups completed",
                    pct(health.current.pickupCompletion),
                    pct(health.previous.pickupCompletion),
                    null,
                )
                MetricRow(
                    "Dispute rate",
                    pct(health.current.disputeRate),
                    pct(health.previous.disputeRate),
                    null,
                )
                // reportsOpened is shown as a raw toString count with no change figure.
                MetricRow(
                    "Reports filed",
                    health.current.reportsOpened.toString(),
                    health.previous.reportsOpened.toString(),
                    null,
                )
            }
        }
    }
}

/*
 * Sets the current window beside the previous window of the same length as ten MetricRows, each
 * with a label, current value, previous value and a change argument. Counts are shown with
 * toString, traded value with compactPkr, weight with formatQuantity in kg, and ratios through
 * pct. Five rows (new users, new listings, scans, deals, traded value) take their change from
 * health.changes. The other five pass null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.Formats

// The current window against the window before it, one row per metric.
@Composable
internal fun LazyItemScope.HealthMetricsSection(health: MarketplaceHealth) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // health.days is the window length, so 30 reads "Compared with the 30 days before".
        SectionHeader("Compared with the ${health.days} days before")
        // Zero spacing lets the rows sit flush against each other, unlike the Spacing.sm used by
        // the day card.
        AppCard(spacing = 0.dp) {
            MetricRow("New users", health.current.newUsers.toString(), health.previous.newUsers.toString(), health.changes.newUsers)
            MetricRow("New listings", health.current.newListings.toString(), health.previous.newListings.toString(), health.changes.newListings)
            MetricRow("Scans", health.current.scans.toString(), health.previous.scans.toString(), health.changes.scans)
            // This row and the other ratio rows pass null as the change rather than a value from
            // health.changes.
            MetricRow("Offers accepted", pct(health.current.offerAcceptance), pct(health.previous.offerAcceptance), null)
            MetricRow("Deals", health.current.deals.toString(), health.previous.deals.toString(), health.changes.deals)
            MetricRow(
                "Traded value",
                ActivityFormat.compactPkr(health.current.gmv),
                ActivityFormat.compactPkr(health.previous.gmv),
                health.changes.gmv,
            )
            MetricRow(
                "Weight recycled",
                Formats.formatQuantity(health.current.weightKg, "kg"),
                Formats.formatQuantity(health.previous.weightKg, "kg"),
                null,
            )
            MetricRow("Pickups completed", pct(health.current.pickupCompletion), pct(health.previous.pickupCompletion), null)
            MetricRow("Dispute rate", pct(health.current.disputeRate), pct(health.previous.disputeRate), null)
            // Reports use the reportsOpened count, formatted like the other plain counts.
            MetricRow("Reports filed", health.current.reportsOpened.toString(), health.previous.reportsOpened.toString(), null)
        }
    }
}

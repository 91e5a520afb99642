/*
 * Shows one line of figures above a tappable bar chart of deals per day, both driven by a bar
 * index that the caller holds in a MutableState. With a bar selected, the text gives that day's
 * deals, traded value and new users. With no bar selected, it gives the totals for the whole
 * window. Taps on the chart write back to that same state, so the text and the chart always follow
 * one index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.activity.BarChart
import util.Formats

// Figures for the selected bar, or for the whole window when no bar is selected.
@Composable
internal fun HealthDayCard(health: MarketplaceHealth, selectedDay: MutableState<Int?>) {
    val selected = selectedDay.value
    // getOrNull covers an index that no longer fits the series: a saved 9 with a 7-entry series
    // gives null, so the totals show instead of an exception.
    val day = selected?.let { health.series.getOrNull(it) }
    Text(
        text = day?.let {
            "${ActivityFormat.bucketTitle(it.start, "day")}: ${it.deals} deals · ${Formats.formatRupees(it.gmv)} · ${it.newUsers} new users"
        } ?: "${counted(health.current.deals, "deal")} worth " +
            "${Formats.formatRupees(health.current.gmv)} in ${health.days} days",
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium,
    )
    BarChart(
        values = health.series.map { it.deals.toDouble() },
        labels = health.series.map { ActivityFormat.bucketLabel(it.start, "day") },
        selectedIndex = selectedDay.value,
        // Tapping the selected bar again clears the selection.
        onSelect = { index -> selectedDay.value = if (selectedDay.value == index) null else index },
        contentDescription = "Deals per day over ${health.days} days, ${health.current.deals} in total",
    )
}

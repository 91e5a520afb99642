/*
 * Renders a "Deals per day" section for a lazy list: a header, then a card with a one-line summary
 * above a bar chart of daily deal counts from MarketplaceHealth.series. The selected bar index
 * lives in a MutableState passed in from outside. The chart's onSelect writes that state, and the
 * next recomposition reads it back to choose the summary. With no selection the summary covers the
 * whole period; with one, it describes that day.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.activity.BarChart
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils

/**
 * Keeps no state of its own, because selectedDay belongs to the caller, so whether a selection
 * survives recomposition or leaving the screen is up to that owner.
 */
private class HealthContentDealsChart(
    private val health: MarketplaceHealth,
    private val selectedDay: MutableState<Int?>,
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader("Deals per day", subtitle = "Tap a bar for the day's figures")
            AppCard(spacing = Spacing.sm) {
                // getOrNull turns a stale index into null, for example 9 after the series shrinks
                // to 7 days, so the code shows the period summary instead of throwing.
                val day = selectedDay.value
                    ?.let { health.series.getOrNull(it) }
                // The selected-day form reads like "<title>: 4 deals · <price> · 2 new users". The
                // fallback passes the deal total through counted and uses health.days for the
                // length of the period.
                val summary =
                    if (day != null) {
                        "${ActivityFormat.bucketTitle(
                            day.start,
                            "day"
                        )}: ${day.deals} deals · ${
                            FormatUtils.formatPrice(
                                day.gmv
                            )
                        } · ${day.newUsers} new users"
                    } else {
                        "${counted(
                            health.current.deals,
                            "deal"
                        )} worth ${
                            FormatUtils.formatPrice(
                                health.current.gmv
                            )
                        } in ${health.days} days"
                    }
                Text(
                    summary,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // values and labels are both mapped from health.series in the same order, so bar
                // i, label i and selectedIndex i all refer to the same day.
                BarChart(
                    values = health.series.map { it.deals.toDouble() },
                    labels = health.series.map {
                        ActivityFormat.bucketLabel(
                            it.start,
                            "day"
                        )
                    },
                    selectedIndex = selectedDay.value,
                    // Tapping the selected bar again clears the selection.
                    onSelect = { index ->
                        selectedDay.value = if (selectedDay.value == index) null else index
                    },
                    contentDescription = "Deals per day over ${health.days} days, ${health.current.deals} in total",
                )
            }
        }
    }
}

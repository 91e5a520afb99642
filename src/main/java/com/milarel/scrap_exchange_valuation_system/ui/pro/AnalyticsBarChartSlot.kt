/*
 * Draws one bar per entry of analytics.weekdays, each bar sized by that day's deal count, in a
 * chart 96 high.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.BusinessAnalytics
import com.milarel.scrap_exchange_valuation_system.ui.activity.BarChart

private class AnalyticsBarChartSlot(private val analytics: BusinessAnalytics) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val weekdays = analytics.weekdays
        // Labels keep three characters of each day name, so "Monday" becomes "Mon", while the text
        // argument lists full names with counts, joined by ", ".
        BarChart(
            weekdays.map { it.deals.toDouble() },
            weekdays.map { it.day.take(3) },
            null,
            {},
            "Deals per weekday: ${
                weekdays.joinToString { "${it.day} ${it.deals}" }
            }",
            height = 96.dp,
        )
    }
}

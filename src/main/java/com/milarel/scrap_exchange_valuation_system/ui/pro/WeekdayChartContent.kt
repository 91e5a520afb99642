/*
 * Draws a bar chart of deals per weekday from the analytics. It has one bar per weekday entry in
 * list order, each labelled with the first three characters of its day name.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.BusinessAnalytics
import com.milarel.scrap_exchange_valuation_system.ui.activity.BarChart
import androidx.compose.runtime.Composable

internal class WeekdayChartContent(private val analytics: BusinessAnalytics) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(appCard: ColumnScope) {
        // Values and labels are mapped from the same list in the same order, so bar i always
        // matches label i. The text argument spells out every entry; for example, Monday with 4
        // deals and Tuesday with 2 give "Deals per weekday: Monday 4, Tuesday 2".
        BarChart(
            values = analytics.weekdays.map { it.deals.toDouble() },
            labels = analytics.weekdays.map { it.day.take(3) },
            null,
            { },
            "Deals per weekday: " + analytics.weekdays
                .joinToString(", ") {
                    "${it.day} ${it.deals}"
                },
            height = 96.dp,
        )
    }
}

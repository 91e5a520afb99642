package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.BusinessAnalytics
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.activity.BarChart
import util.Formats.formatRupees

/**
 * Card body with the analytics bar chart. The summary line shows the selected bar,
 * or the whole period when nothing is selected. Tapping a bar selects it and tapping
 * the selected bar again clears the selection. The chart is labelled as sales when
 * selling and as spending otherwise.
 */
internal class AnalyticsBarChartLambda(
    @JvmField val analytics: BusinessAnalytics,
    @JvmField val selectedDelegate: MutableState<Int?>,
    @JvmField val selling: Boolean,
) {

    /**
     * Selection lives in the caller's state, so it survives recomposition. Tapping the already
     * selected bar stores null.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        val number = selectedDelegate.value
        // An out-of-range index gives null here, so the period summary shows instead of an
        // exception.
        val point = if (number != null) analytics.series.getOrNull(number) else null
        val summary =
            (
                if (point != null) {
                    "${ActivityFormat.bucketTitle(point.start, analytics.unit)}: " +
                        "${formatRupees(point.value)} · " +
                        counted(point.deals, "deal")
                } else {
                    "${formatRupees(analytics.current.value)} in ${analytics.days} days"
                }
            )

        Text(summary, style = MaterialTheme.typography.labelLarge)

        val series = analytics.series
        // Values and labels are built from the same series in the same order, so index i in both
        // is one bucket and selectedIndex addresses both.
        BarChart(
            values = ArrayList<Double>(series.size).apply { series.forEach { point -> add(point.value) } },
            labels =
                ArrayList<String>(series.size).apply {
                    series.forEach { point ->
                        add(ActivityFormat.bucketLabel(point.start, analytics.unit))
                    }
                },
            selectedIndex = selectedDelegate.value,
            onSelect = { index ->
                selectedDelegate.value = if (selectedDelegate.value != index) index else null
            },
            contentDescription =
                "${if (selling) "Sales" else "Spending"} per ${analytics.unit}, " +
                    "${formatRupees(analytics.current.value)} in total",
        )
    }
}

/*
 * Lays out an earnings summary row with a fixed 112 dp donut chart and a column that lists up to
 * three materials. Each byMaterial entry becomes one slice, sized by its amount and coloured by
 * MaterialPalette for its material. EarningsDonutContent fills the chart's centre. Content is a
 * ColumnScope extension, so it can only be called inside a Column.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialEarnings
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Earnings preview card showing donut chart and top materials.
 */
internal class EarningsPreviewCard(private val data: EarningsAnalysis) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.lg),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Slices keep byMaterial order, and the rows beside the chart are the first three
            // entries of that same order.
            val slices = data.byMaterial.map { earnings ->
                DonutSlice(earnings.amount, MaterialPalette.color(earnings.material))
            }
            DonutChart(
                slices,
                Modifier.size(112.dp),
                14.dp,
                "Earnings by material: " + data.byMaterial.joinToString { formatEarningsLabel(it) },
            ) {
                EarningsDonutContent(data).Content()
            }
            // weight(1f) gives this column the width the row has left after the fixed-size chart.
            Column(modifier = Modifier.weight(1f)) {
                data.byMaterial.take(3).forEach { m ->
                    MaterialEarningsRow(m)
                }
                // Count of materials not listed above
                if (data.byMaterial.size > 3) {
                    // For example, five materials show three rows and then "+2 more".
                    Text(
                        text = "+${data.byMaterial.size - 3} more",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Formats the earnings label for a material.
         */
        private fun formatEarningsLabel(earnings: MaterialEarnings): CharSequence =
            earnings.label + " " + ActivityFormat.percent(earnings.share)
    }
}

/*
 * Draws the two-line label in the centre of the earnings donut: the total amount formatted by
 * ActivityFormat.compactPkr in bold, above the total deal count in a smaller, muted style. Both
 * values come from data.total, not from the per-material list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis

/**
 * Center label content for the earnings donut chart.
 */
internal class EarningsDonutContent(private val data: EarningsAnalysis) {
    @Composable
    fun Content() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = ActivityFormat.compactPkr(data.total.amount),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = "${data.total.deals} deals",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

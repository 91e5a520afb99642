/*
 * Builds the footer for a bulk listing: one summary line plus two buttons that call
 * publishListings, one with asDrafts true and one with false. When every row is clean, the line
 * totals weight and price; otherwise it counts the rows still missing fields and shows them in the
 * error color. Both buttons are enabled only while every row is clean and no publish is running,
 * so a second tap during a publish does nothing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.compose.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.Formats.formatRupees
import app.viewmodel.BulkState
import app.viewmodel.DealViewModel

/**
 * Summary line and the save-as-drafts / publish action bar for bulk listing.
 */
private class BulkListingSummary(
    private val bulk: BulkState,
    private val viewModel: DealViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val rows = bulk.rows
        val count = rows.size
        val allCoded = bulk.allRowsClean
        val publishing = bulk.isPublishing
        // The clean/unclean choice reads allRowsClean, the same flag that enables the buttons, so
        // the totals never appear beside disabled buttons.
        val summary = if (bulk.allRowsClean) {
            // A weight that fails to parse counts as 0.0: rows of "12.5", blank and "3" sum to
            // 15.5 kg.
            val totalWeightKg = rows.sumOf { it.parseWeight() ?: 0.0 }
            // Prices work the same way: an unparsable price adds nothing to the rupee total.
            val totalRupees = rows.sumOf { it.parsePrice() ?: 0.0 }
            "${counted(count, "listing")} · " +
                "${ActivityFormat.quantity(totalWeightKg)} kg · " +
                formatRupees(totalRupees)
        } else {
            "${rows.count { it.missingFields().isNotEmpty() }} still need details"
        }
        Column(
            modifier = b_2.j(Modifier.fillMaxWidth()).padding(Spacing.screen, Spacing.md),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // The error color appears only when the line shows the count of rows still needing
            // details.
            Text(
                summary,
                color = if (bulk.allRowsClean) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.labelLarge,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                OutlineButton(
                    text = "Save as drafts",
                    onClick = { viewModel.publishListings(asDrafts = true) },
                    enabled = allCoded && !publishing,
                    modifier = Modifier.weight(1f),
                )
                // The label uses the full row count. The spinner follows isPublishing, the same
                // flag that disables both buttons.
                PrimaryButton(
                    text = "Publish $count",
                    onClick = { viewModel.publishListings(asDrafts = false) },
                    enabled = allCoded && !publishing,
                    loading = bulk.isPublishing,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/*
 * Composable card body that shows account set-up progress. A heading row carries a "completed of
 * total done" label, a full-width linear bar shows the fraction, and each checklist item gets a
 * TaskRow that is given onTask for taps. completionFraction computes the bar's value by dividing
 * completed by total.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus
import com.milarel.scrap_exchange_valuation_system.data.model.AccountTask
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

private class AccountStatusSetupProgressLambda(
    private val status: AccountStatus,
    private val onTask: (AccountTask) -> Unit
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override fun invoke(appCard: ColumnScope) {
        with(appCard) {
            // weight(1f) lets the heading take the leftover width, which pushes the count label to
            // the end of the row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "Set-up",
                    modifier = Modifier
                        .weight(1f)
                        .semantics { heading() },
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = "${status.completed} of ${status.total} done",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // The indicator reads the fraction through a lambda. For example, 3 of 4 gives 0.75,
            // and 0 of 0 gives 1 so the bar is drawn full.
            LinearProgressIndicator(
                progress = { completionFraction(status) },
                modifier = Modifier.fillMaxWidth(),
                trackColor = MaterialTheme.extendedColors.hairline
            )
            // Tasks are drawn in checklist order, while the label above uses status.completed and
            // status.total rather than counting these tasks.
            status.checklist.forEach { task ->
                TaskRow(task, onTask)
            }
        }
    }

    // An empty checklist counts as fully done.
    private fun completionFraction(status: AccountStatus): Float =
        if (status.total == 0) 1f else status.completed.toFloat() / status.total.toFloat()
}

/*
 * Builds the problems section of a finished deal: a heading, a link for each existing dispute,
 * then either a report prompt with its deadline and button or a closed-window note. The callbacks
 * receive only ids, so the caller decides where they lead.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle

/**
 * Emits into the caller's column rather than drawing its own card.
 */
@Composable
internal fun ColumnScope.TransactionProblemsCard(
    transaction: TradeTransaction,
    onReportProblem: (Int) -> Unit,
    onOpenDispute: (Int) -> Unit,
) {
    SectionTitle("Problems with this deal")
    // A null disputes list counts as empty, so the closed-window note can still show.
    val disputes = transaction.disputes.orEmpty()
    // Each click lambda is remembered against its callback and summary, so it is rebuilt only when
    // either changes.
    disputes.forEach { summary ->
        val open = remember(onOpenDispute, summary) { { onOpenDispute(summary.id) } }
        DisputeLink(summary, open)
    }
    when {
        // A null canDispute counts as not allowed. When it is true, the existing dispute links
        // stay above and the report button still shows.
        transaction.canDispute == true -> {
            Text(
                "You can report a problem until ${formatDay(transaction.disputeWindowEndsAt)}.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            val report = remember(onReportProblem, transaction) { { onReportProblem(transaction.id) } }
            OutlineButton("Report a problem", onClick = report, icon = Icons.Outlined.Warning)
        }
        // Shown only when reporting is closed and nothing was ever reported.
        disputes.isEmpty() -> Text(
            "No problems were reported. The 7-day reporting window has closed.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

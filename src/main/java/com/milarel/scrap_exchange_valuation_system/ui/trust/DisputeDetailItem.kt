/*
 * Lays out a dispute's details as sibling composables with no container of their own, so the
 * calling composable decides how they stack. The output is a row with the reason label and status
 * chip, then a line naming the reporter, the respondent and the creation day. An optional deal
 * line follows, and the description comes last.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.ui.pickup.rupees
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.runtime.Composable

@Composable
internal fun DisputeDetailContent(dispute: Dispute) {
    // A missing reporter or respondent shows as "Unknown" rather than a blank name.
    val raisedBy = dispute.raisedBy?.name ?: "Unknown"
    val against = dispute.respondent?.name ?: "Unknown"
    val raised = formatDay(dispute.createdAt)
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the reason the row's remaining width, which keeps the status chip at
        // the end even when the label is long.
        Text(
            text = dispute.reason.label(),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        DisputeStatusChip(dispute.status)
    }
    Text(
        text = "Reported by $raisedBy against $against · $raised",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // The deal line appears only when the dispute has a transaction. A missing title shows "-",
    // and the amount suffix is added only when amount is non-null, formatted as " · " plus the
    // rupees text.
    dispute.transaction?.let { deal ->
        val amount = deal.amount?.let { " · ${rupees(it.toDouble())}" } ?: ""
        Text(
            text = "Deal: ${deal.listingTitle ?: "-"}$amount",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    Text(
        text = dispute.description,
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
    )
}

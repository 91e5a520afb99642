/*
 * Draws a dispute summary as one item of a lazy list. The top row pairs the reason label with a
 * status chip. Under it comes a line naming both parties and the creation day, then a deal line
 * only when a transaction is linked, and last the description. Missing party names fall back to
 * "Unknown" rather than hiding the line.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.pickup.rupees
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// Summary card of a dispute: reason, status, parties, date, linked deal and description.
@Composable
@Suppress("longMethod")
internal fun LazyItemScope.disputeHeader(dispute: Dispute) {
    AppCard(contentPadding = PaddingValues(Spacing.sm)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label all the row width the chip leaves over, so a long reason
            // wraps instead of pushing the chip out.
            Text(
                text = dispute.reason.label(),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f),
            )
            DisputeStatusChip(dispute.status)
        }
        // A null party shows as "Unknown", so a dispute with no respondent reads "... against
        // Unknown".
        val raisedBy = dispute.raisedBy?.name ?: "Unknown"
        val against = dispute.respondent?.name ?: "Unknown"
        Text(
            text = "Reported by $raisedBy against $against · ${formatDay(dispute.createdAt)}",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The deal line is drawn only when the dispute carries a transaction.
        val txn = dispute.transaction
        if (txn != null) {
            // A null amount yields an empty suffix and a null title shows "-", so a transaction
            // with neither reads "Deal: -".
            val amount = txn.amount?.let { " · ${rupees(it.toDouble())}" }.orEmpty()
            Text(
                text = "Deal: ${txn.listingTitle ?: "-"}$amount",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The description is always drawn, last and in body style.
        Text(
            text = dispute.description,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

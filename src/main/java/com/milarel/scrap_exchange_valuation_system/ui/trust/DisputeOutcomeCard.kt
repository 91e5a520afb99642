/*
 * Shows a dispute's decision on the success tint: a "Decision" heading, the outcome label if one
 * is set, and the resolution note if present. Either part may be missing, and then only the
 * heading shows.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.ui.components.TintedCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

// Decision card of a resolved dispute: outcome and resolution note on the success tint.
@Composable
internal fun LazyItemScope.disputeOutcome(dispute: Dispute) {
    TintedCard(MaterialTheme.extendedColors.successContainer) {
        // Read once so the heading, outcome and note all share one text colour.
        val onSuccess = MaterialTheme.extendedColors.onSuccessContainer
        Text(
            text = "Decision",
            style = MaterialTheme.typography.labelLarge,
            color = onSuccess,
        )
        val outcome = dispute.outcome
        // The local copy lets the null check smart-cast before label() is called.
        if (outcome != null) {
            Text(
                text = outcome.label(),
                style = MaterialTheme.typography.bodyMedium,
                color = onSuccess,
            )
        }
        // The note uses the same colour at 80% alpha, so it reads as secondary to the outcome.
        dispute.resolutionNote?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodySmall,
                color = onSuccess.copy(alpha = 0.8f),
            )
        }
    }
}

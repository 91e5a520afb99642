/*
 * Shows a dispute's outcome inside a card tinted with the theme's extended success container
 * colour. The card's contents come from DisputeOutcomeCardContent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.ui.components.TintedCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material3.MaterialTheme

@Composable
internal fun DisputeOutcomeItem(dispute: Dispute) {
    TintedCard(
        containerColor = MaterialTheme.extendedColors.successContainer,
    ) {
        DisputeOutcomeCardContent(dispute)
    }
}

/*
 * Shows the dispute details inside an AppCard with Spacing.sm padding, using the layout from
 * DisputeDetailContent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun DisputeHeaderItem(dispute: Dispute) {
    AppCard(contentPadding = PaddingValues(Spacing.sm)) {
        DisputeDetailContent(dispute)
    }
}

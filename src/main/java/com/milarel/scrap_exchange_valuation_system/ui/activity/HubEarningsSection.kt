/*
 * Draws the earnings-by-material section as a header whose Analyse action opens
 * QuickTarget.EARNINGS, followed by a body chosen by the load state of earnings.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ContentState
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LoadedState

@Composable
internal fun LazyItemScope.HubEarningsSection(
    earnings: ContentState<EarningsAnalysis>,
    onOpenTarget: (QuickTarget) -> Unit,
    onRetrySections: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        SectionHeader(
            title = "Earnings by material",
            subtitle = "Last 90 days",
            actionLabel = "Analyse",
            onAction = { onOpenTarget(QuickTarget.EARNINGS) },
        )
        // IdleState shows a skeleton, and an ErrorMessage shows its message with the same
        // onRetrySections callback that HubRecentError receives. LoadedState shows
        // EarningsPreview, whose click opens QuickTarget.SELL rather than the header's EARNINGS
        // target.
        when (earnings) {
            IdleState -> SectionSkeleton()
            is ErrorMessage -> SectionError(earnings.message, onRetry = onRetrySections)
            is LoadedState -> EarningsPreview(earnings.data, { onOpenTarget(QuickTarget.SELL) })
        }
    }
}

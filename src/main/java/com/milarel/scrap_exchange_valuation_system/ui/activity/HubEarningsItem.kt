/*
 * Renders the earnings section of the hub list as one lazy list item: a header whose action opens
 * the earnings target, then a body chosen from the current load state. The item holds no state of
 * its own, so retries and navigation go back through the constructor callbacks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.viewmodel.ErrorState
import app.viewmodel.IdleLoadState
import app.viewmodel.LoadState
import app.viewmodel.LoadedState
import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class HubEarningsItem(
    private val onOpenTarget: (QuickTarget) -> Unit,
    private val earnings: LoadState,
    private val onRetrySections: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
            horizontalAlignment = Alignment.Start,
        ) {
            // Remembering the lambda against onOpenTarget keeps one instance across
            // recompositions, so SectionHeader sees a stable onAction until a different callback
            // arrives.
            val onAnalyse = remember(onOpenTarget) { { onOpenTarget(QuickTarget.EARNINGS) } }
            SectionHeader(
                title = "Earnings by material",
                subtitle = "Last 90 days",
                actionLabel = "Analyse",
                onAction = onAnalyse,
            )
            when (earnings) {
                IdleLoadState -> SectionSkeleton()

                is ErrorState -> SectionError(message = earnings.message, onRetry = onRetrySections)

                is LoadedState -> {
                    val onPreview = remember(onOpenTarget) { { onOpenTarget(QuickTarget.SELL) } }
                    // The loaded data must be an EarningsAnalysis, or this cast throws
                    // ClassCastException. Tapping the preview opens the SELL target, not EARNINGS.
                    EarningsPreview(data = earnings.data as EarningsAnalysis, onPreview = onPreview)
                }
            }
        }
    }
}

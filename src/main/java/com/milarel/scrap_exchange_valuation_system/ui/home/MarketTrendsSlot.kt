/*
 * Fills the market trends card in one of three states, read from two Compose State holders:
 * placeholder skeleton rows, an empty message, or one TrendRow per trend with dividers between
 * them. Each value is read inside invoke, so a change to either holder recomposes the slot.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.MarketTrend
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonBox
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

internal class MarketTrendsSlot(
    private val isMarketLoading: State<Boolean>,
    private val marketTrends: State<List<MarketTrend>>,
) {
    // scope is the enclosing card's column.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when {
            // Skeletons need both loading and an empty list. During a refresh that already has
            // trends, the existing rows stay on screen instead of being swapped for placeholders.
            isMarketLoading.value && marketTrends.value.isEmpty() ->
                repeat(3) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight comes from the Row's scope: the left bar stretches to fill the
                        // space, and the right bar stays fixed at 72 by 16 dp.
                        SkeletonBox(modifier = Modifier.weight(1f))
                        SkeletonBox(modifier = Modifier.size(width = 72.dp, height = 16.dp))
                    }
                }
            // This branch is reached only when the list is empty and nothing is loading, because
            // the loading-and-empty case is caught above.
            marketTrends.value.isEmpty() ->
                Text(
                    "No market data yet. Check back soon.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            else ->
                marketTrends.value.forEachIndexed { index, trend ->
                    TrendRow(trend)
                    // A divider goes only between rows. With three trends, indices 0 and 1 are
                    // followed by one, and index 2, the lastIndex, is not.
                    if (index != marketTrends.value.lastIndex) HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                }
        }
    }
}

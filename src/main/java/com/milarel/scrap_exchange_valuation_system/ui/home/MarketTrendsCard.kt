/*
 * Renders the market trends section in three states: placeholder rows during a load with nothing
 * to show, an empty-state message when no trends exist, and otherwise one TrendRow per trend with
 * hairline dividers between rows. Placeholders need an empty list, so trends already on screen
 * stay visible while a refresh loads.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.foundation.layout.Arrangement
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

@Composable
internal fun MarketTrendsCard(
    isMarketLoading: State<Boolean>,
    marketTrends: State<List<MarketTrend>>
) {
    // Show skeleton rows while loading with no trends to show yet
    if (isMarketLoading.value && marketTrends.value.isEmpty()) {
        // Draws three fixed placeholder rows, each a flexible bar beside a 72 by 16 dp block.
        repeat(3) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SkeletonBox(Modifier.weight(1f))
                SkeletonBox(Modifier.size(72.dp, 16.dp))
            }
        }
        // Returning early stops the empty-state message from also appearing under the
        // placeholders.
        return
    }

    // Reached when no load is running and the list is still empty.
    if (marketTrends.value.isEmpty()) {
        Text(
            text  = "No market data yet. Check back soon.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        return
    }

    marketTrends.value.forEachIndexed { index, trend ->
        TrendRow(trend)
        // Dividers go only between rows: with three trends they follow indices 0 and 1 but not 2.
        if (index < marketTrends.value.lastIndex) {
            HorizontalDivider(
                color = MaterialTheme.extendedColors.hairline
            )
        }
    }
}

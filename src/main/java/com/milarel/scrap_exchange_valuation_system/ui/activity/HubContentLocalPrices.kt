/*
 * Renders the home hub's local prices block from a loadable market state. A header's subtitle
 * depends on the loaded scope. Below it is a skeleton, an error with retry, or a card of market
 * rows, depending on the state. The card shows up to three materials with dividers between them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.LocalMarket
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.viewmodel.ErrorState
import app.viewmodel.IdleLoadState
import app.viewmodel.ContentState
import app.viewmodel.LoadedState

/** Home hub — near-you market rows. */
@Composable
internal fun LazyItemScope.HubLocalPricesSection(
    market: ContentState<LocalMarket>,
    onOpenTarget: (QuickTarget) -> Unit,
    onRetrySections: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        // Only a loaded state carries a scope, so while idle or in error the subtitle uses the
        // nationwide text.
        val scope = (market as? LoadedState<LocalMarket>)?.data?.scope
        // A local scope with radiusKm 25 reads "Within 25 km · per kg". Any other kind gets the
        // nationwide text.
        val subtitle = if (scope != null && scope.kind == "local") {
            "Within ${scope.radiusKm} km \u00b7 per kg"
        } else {
            "Across Pakistan \u00b7 per kg"
        }
        SectionHeader(
            title           = "Local prices",
            subtitle        = subtitle,
            actionLabel = "See all",
            onAction = { onOpenTarget(QuickTarget.MARKET) }
        )
        when (market) {
            // Idle shows a skeleton, and an error shows its message with onRetrySections as the
            // retry action.
            IdleLoadState -> SectionSkeleton()
            is ErrorState -> SectionError(market.message, onRetrySections)
            is LoadedState -> AppCard(contentPadding = PaddingValues(Spacing.xs)) {
                HubLocalPricesCard(market)
            }
        }
    }
}

@Composable
private fun ColumnScope.HubLocalPricesCard(market: LoadedState<LocalMarket>) {
    val rows = market.data.materials.take(3)
    rows.forEachIndexed { i, mat ->
        MarketRow(mat)
        // Dividers go only between rows: three rows get two dividers, one row gets none, and an
        // empty materials list leaves the card empty.
        if (i < rows.size - 1) {
            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        }
    }
}

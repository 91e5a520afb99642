/*
 * Shows the whole ActivityOverview as a lazy list item. The overview and the navigation callback
 * go unchanged to HubOverviewDetails inside an entrance animation.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance

internal class HubOverviewItem(
    private val overview: ActivityOverview,
    private val onOpenTarget: (QuickTarget) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // No delayMillis is passed here, unlike the month, week and quick-action items, so
        // AnimatedEntrance's default applies.
        AnimatedEntrance {
            HubOverviewDetails(overview = overview, onOpenTarget = onOpenTarget)
        }
    }
}

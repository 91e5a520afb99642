/*
 * Wraps the hub's overview content in AnimatedEntrance with no index argument, unlike the month,
 * week and quick-action sections, and passes overview and onOpenTarget through unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance

@Composable
internal fun LazyItemScope.HubOverviewEntrance(overview: ActivityOverview, onOpenTarget: (QuickTarget) -> Unit) {
    AnimatedEntrance {
        HubLevelContent(
            overview = overview,
            onOpenTarget = onOpenTarget,
        )()
    }
}

/*
 * Passes the activity overview and the navigation callback straight to ActivitySummaryCard and
 * adds no logic of its own.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview

@Composable
internal fun ActivitySummaryWrapper(
    overview: ActivityOverview,
    onNavigateToActivity: () -> Unit
) {
    ActivitySummaryCard(overview, onNavigateToActivity)
}

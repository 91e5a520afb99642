/*
 * Wraps the home screen's activity summary as a slot object; invoking it composes an
 * ActivitySummaryCard from the stored overview and navigation callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview

internal class ActivitySummarySlot(
    private val overview: ActivityOverview,
    private val onNavigateToActivity: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ActivitySummaryCard(
            overview = overview,
            onClick = onNavigateToActivity,
        )
    }
}

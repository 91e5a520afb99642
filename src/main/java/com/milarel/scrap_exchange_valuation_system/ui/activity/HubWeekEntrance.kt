/*
 * Animates in the weekly summary card at index 60, between the month card at 40 and the quick
 * actions at 80.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.WeekSummary
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance

@Composable
internal fun LazyItemScope.HubWeekEntrance(week: WeekSummary) {
    // Staggered entrance: each hub section starts slightly later than the one above it.
    AnimatedEntrance(delayMillis = 60) {
        WeekCard(week = week)
    }
}

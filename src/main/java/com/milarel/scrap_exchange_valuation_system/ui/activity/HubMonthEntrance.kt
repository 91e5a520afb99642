/*
 * Animates in the current-month card, passing overview.thisMonth and the goal-edit callback to
 * MonthCard.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance

@Composable
internal fun LazyItemScope.HubMonthEntrance(overview: ActivityOverview, onEditGoal: () -> Unit) {
    // Staggered entrance: each hub section starts slightly later than the one above it.
    AnimatedEntrance(delayMillis = 40) {
        // With index 40 it enters before the week card at 60 and the quick actions at 80.
        MonthCard(
            month = overview.thisMonth,
            onEditGoal = onEditGoal,
        )
    }
}

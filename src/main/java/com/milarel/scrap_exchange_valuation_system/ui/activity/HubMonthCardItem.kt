/*
 * Shows this month's figures from an ActivityOverview as a lazy list item inside an entrance
 * animation. Goal editing is passed straight to onEditGoal.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance

internal class HubMonthCardItem(
    private val overview: ActivityOverview,
    private val onEditGoal: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only overview.thisMonth reaches MonthCard, and no other overview field is read here.
        AnimatedEntrance(delayMillis = 40) {
            MonthCard(
                month = overview.thisMonth,
                onEditGoal = onEditGoal,
            )
        }
    }
}

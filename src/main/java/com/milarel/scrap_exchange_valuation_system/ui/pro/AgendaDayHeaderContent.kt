/*
 * Wraps DayHeader for a single planner day as a lazy-list item body; the item scope receiver is
 * not used.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.PlannerDay

private class AgendaDayHeaderContent(private val day: PlannerDay) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        DayHeader(day)
    }
}

/*
 * Renders the header for one planner day as a lazy-list item; the item scope it receives goes
 * unused.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.PlannerDay

private class AgendaListDayHeaderItem(private val day: PlannerDay) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        DayHeader(day)
    }
}

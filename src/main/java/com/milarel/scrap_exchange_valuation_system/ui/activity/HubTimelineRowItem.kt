/*
 * Draws one timeline entry as a lazy list item. A click passes the entry to onOpenTimelineItem,
 * and the last-row flag comes from the recent load state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.viewmodel.LoadState
import app.viewmodel.LoadedState
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem

internal class HubTimelineRowItem(
    private val item: TimelineItem,
    private val onOpenTimelineItem: (TimelineItem) -> Unit,
    private val index: Int,
    private val recent: LoadState,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // isLast compares index with the loaded list's lastIndex. With three entries lastIndex is
        // 2, so only index 2 is last. recent must be a LoadedState holding a List, or the casts
        // throw.
        TimelineRow(
            item = item,
            onClick = remember(onOpenTimelineItem, item) { { onOpenTimelineItem(item) } },
            isLast = index == ((recent as LoadedState).data as List<*>).lastIndex,
        )
    }
}

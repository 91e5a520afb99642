/*
 * Renders one timeline entry as a clickable TimelineRow and flags whether it is the list's final
 * entry.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import app.viewmodel.ContentState
import app.viewmodel.LoadedState

@Composable
internal fun LazyItemScope.HubTimelineItem(
    item: TimelineItem,
    onOpenTimelineItem: (TimelineItem) -> Unit,
    i: Int,
    recent: ContentState<List<TimelineItem>>,
) {
    // isLast holds only when i equals lastIndex, so with three items only i = 2 is last; if recent
    // is not a LoadedState, the cast throws.
    TimelineRow(
        item = item,
        onClick = { onOpenTimelineItem(item) },
        isLast = i == (recent as LoadedState<List<TimelineItem>>).data.lastIndex,
    )
}

/*
 * Renders the home hub's recent activity header, whose action opens the journey target through
 * onOpenTarget.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader

/** Home hub — recent activity entry point. */
@Composable
internal fun LazyItemScope.HubRecentActivityHeader(
    onOpenTarget: (QuickTarget) -> Unit
) {
    // No subtitle is passed, unlike the other hub section headers.
    SectionHeader(
        title           = "Recent activity",
        actionLabel = "Journey",
        onAction = { onOpenTarget(QuickTarget.JOURNEY) }
    )
}

/*
 * Renders a failed recent-timeline load as a SectionError whose retry calls onRetrySections.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import app.viewmodel.ContentState
import app.viewmodel.ErrorMessage

@Composable
internal fun LazyItemScope.HubRecentError(recent: ContentState<List<TimelineItem>>, onRetrySections: () -> Unit) {
    // Callers must use this only when recent is an ErrorMessage, because any other state makes the
    // cast throw ClassCastException.
    val message = (recent as ErrorMessage).message
    SectionError(
        message = message,
        onRetry = onRetrySections,
    )
}

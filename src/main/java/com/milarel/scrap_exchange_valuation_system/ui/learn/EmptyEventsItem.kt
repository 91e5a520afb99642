package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import app.ui.compose2.i6_2

/**
 * Placeholder item for an empty event list; its button calls onPropose, and the text says listings
 * appear after review.
 */
private class EmptyEventsItem(
    private val onPropose: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        EmptyState(modifier = Modifier.fillMaxWidth(), illustration = i6_2.b(), title = "Nothing coming up yet", body = "Run a sorting workshop or a neighbourhood collection drive. We'll list it once it's reviewed.", action = onPropose, actionLabel = "Organise an event")
    }
}

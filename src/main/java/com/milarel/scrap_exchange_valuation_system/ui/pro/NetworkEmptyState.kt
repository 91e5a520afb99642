/*
 * Shows the network placeholder as one lazy list item, with a fixed icon and caption and a title
 * chosen from the community UI state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import app.viewmodel.CommunityUiState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.People

// Empty network: either nobody's saved yet, or the label filter matches no one.
internal class NetworkEmptyState(
    private val uiState: State<CommunityUiState>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // A non-null labelFilter picks the label title, null the nothing-saved title; reading
        // uiState.value here recomposes the title when the filter changes.
        EmptyState(
            icon = Icons.Rounded.People,
            title = if (uiState.value.labelFilter != null) "Nobody with this label" else "No one saved yet",
            caption = "Tap the heart on a dealer's profile, or add people you've traded with above.",
        )
    }
}

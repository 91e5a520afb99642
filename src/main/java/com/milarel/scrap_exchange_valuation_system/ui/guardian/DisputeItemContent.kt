/*
 * Builds one lazy-list item: it looks up the dispute at the given index and draws it inside a
 * card, handing the open-user callback, deciding state and UI state to DisputeCardContent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// The disputes-queue LazyColumn item body: one card per dispute.
class DisputeItemContent(
    private val items: List<OpenDispute>,
    private val onOpenUser: (String) -> Unit,
    private val decidingState: MutableState<OpenDispute?>,
    private val uiState: State<GuardianUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; otherwise the lookup throws.
        val item = items[index]
        AppCard(spacing = Spacing.sm) {
            // Invokes the card body with the card's content receiver.
            DisputeCardContent(item, onOpenUser, decidingState, uiState)(this)
        }
    }
}

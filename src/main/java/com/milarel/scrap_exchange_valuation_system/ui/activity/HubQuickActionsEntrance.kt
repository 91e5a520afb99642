/*
 * Animates in the quick-actions block at index 80, after the month and week cards, and stacks a
 * header over the action grid with Spacing.md gaps.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun LazyItemScope.HubQuickActionsEntrance(
    quickActions: List<QuickActionItem>,
    onQuickAction: (QuickActionItem) -> Unit,
) {
    // Staggered entrance: each hub section starts slightly later than the one above it.
    AnimatedEntrance(delayMillis = 80) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader(
                title = "Quick actions",
                subtitle = "Tasks waiting on you come first",
            )
            // Tapped items go to onQuickAction; the list is passed on without reordering, so the
            // "waiting tasks first" order must come from the caller or from QuickActionGrid.
            QuickActionGrid(
                items = quickActions,
                onClick = onQuickAction,
            )
        }
    }
}

/*
 * Lays out the quick actions section as one lazy list item: a header above a grid of the given
 * actions, both under a single entrance animation. A tap hands the tapped item back through
 * onQuickAction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class HubQuickActionsItem(
    private val quickActions: List<QuickActionItem>,
    private val onQuickAction: (QuickActionItem) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        AnimatedEntrance(delayMillis = 80) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
                horizontalAlignment = Alignment.Start,
            ) {
                // This header has neither an action label nor a callback, unlike the earnings
                // section header.
                SectionHeader(
                    title = "Quick actions",
                    subtitle = "Tasks waiting on you come first",
                )
                // The actions reach the grid in the order received, and nothing here sorts or
                // filters them.
                QuickActionGrid(
                    actions = quickActions,
                    onAction = onQuickAction,
                )
            }
        }
    }
}

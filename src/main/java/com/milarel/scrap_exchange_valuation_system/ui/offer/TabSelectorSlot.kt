/*
 * Draws one tab per entry in hubTabs and keeps the chosen index in the shared selectedTab state,
 * which other composables can read to switch content.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class TabSelectorSlot(
    private val selectedTab: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        hubTabs.forEachIndexed { index, label ->
            val selected = selectedTab.intValue == index
            Tab(
                selected = selected,
                onClick = { selectedTab.intValue = index },
                text = { TabLabelSlot(label)() },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/*
 * Draws one Tab for each ListingTab entry and marks the entry equal to the shared tabDelegate
 * value as selected. Clicking a tab writes that tab back to the state, which moves the selection.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ListingTabsContent(
    private val tabDelegate: androidx.compose.runtime.MutableState<ListingTab>,
    private val overview: com.milarel.scrap_exchange_valuation_system.data.model.ListingsOverview?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ListingTab.entries.forEach { tab ->
            val selected = tabDelegate.value == tab
            // Keyed on the state and the tab, so each tab keeps the same click lambda across
            // recompositions.
            val onClick = remember(tabDelegate, tab) { { tabDelegate.value = tab } }
            // The count comes from overview.counts under tab.key. It falls back to 0 when
            // overview, counts or that entry is null, so the label then reads "label (0)".
            Tab(
                selected = selected,
                onClick = onClick,
                text = {
                    Text(
                        "${tab.label} (${overview?.counts?.get(tab.key) ?: 0})",
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            )
        }
    }
}

/*
 * Draws one Tab for each ListingTab entry. The Tab equal to the shared tab state is marked
 * selected, and a tapped tab is written back into that state. Each label joins the tab's label
 * with its count from the overview, looked up by the tab's key.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.ListingsOverview

private class TabSelectorContent(
    private val tabState: MutableState<ListingTab>,
    private val overview: ListingsOverview?,
) {
    @Composable
    operator fun invoke() {
        // Tabs appear in the enum's declaration order. Reading tabState.value here ties every
        // tab's selected flag to that state.
        ListingTab.entries.forEach { tab ->
            val selected = tabState.value == tab
            Tab(
                selected = selected,
                onClick = { tabState.value = tab },
                // Tab label carries the listing count for that tab, 0 when unknown.
                text = {
                    val count = overview?.counts?.get(tab.key) ?: 0
                    Text(
                        text = "${tab.label} ($count)",
                        style = MaterialTheme.typography.labelLarge,
                    )
                },
            )
        }
    }
}

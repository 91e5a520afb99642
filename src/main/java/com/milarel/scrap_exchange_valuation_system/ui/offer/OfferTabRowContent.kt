/*
 * Draws one Tab per entry of hubTabs and keeps the chosen tab in a shared MutableIntState, so
 * whoever owns that state sees the selection change.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class OfferTabRowContent(private val selectedTab: MutableIntState) {
    @Composable
    fun invoke() {
        hubTabs.forEachIndexed { index, title ->
            Tab(
                selected = selectedTab.intValue == index,
                onClick = { selectedTab.intValue = index },
                text = {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.labelLarge
                    )
                },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

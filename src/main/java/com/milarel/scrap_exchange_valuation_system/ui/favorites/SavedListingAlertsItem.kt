/*
 * Draws the saved-listing alerts switch inside a card as a lazy-list item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard

internal class SavedListingAlertsItem(
    private val alertsOn: Boolean,
    private val onAlertsChange: (Boolean) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The card adds no padding of its own; alertsOn is fixed per instance, so a changed
        // setting shows only through a new item.
        AppCard(contentPadding = PaddingValues(0.dp)) {
            AlertsToggleContent(
                alertsOn = alertsOn,
                onAlertsChange = onAlertsChange
            )
        }
    }
}

/*
 * Draws a tab's text label in the labelLarge style; TabSelectorSlot uses it for each tab title.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class TabLabelSlot(
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        Text(label, style = MaterialTheme.typography.labelLarge)
    }
}

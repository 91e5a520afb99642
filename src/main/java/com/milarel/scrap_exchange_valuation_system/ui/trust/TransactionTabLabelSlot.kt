/*
 * Tab label that shows the given text in the theme's labelLarge style; it holds no state, so each
 * call emits a single Text.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class TransactionTabLabelSlot(
    private val label: String
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

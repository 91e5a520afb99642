/*
 * Composes the role-dependent action label in labelLarge style: "Sell scrap" when isSeller is
 * true, "Find scrap" otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SellFindTitleSlot(
    private val isSeller: Boolean,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = if (isSeller) "Sell scrap" else "Find scrap",
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

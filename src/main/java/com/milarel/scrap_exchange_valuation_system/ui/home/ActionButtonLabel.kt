/*
 * Shows the home action button text by role, "Sell scrap" for sellers and "Find scrap" otherwise,
 * in the labelLarge style.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ActionButtonLabel(isSeller: Boolean) {
    Text(
        if (isSeller) "Sell scrap" else "Find scrap",
        style = MaterialTheme.typography.labelLarge
    )
}

/*
 * Picks the Fab icon by role: a sell tag when isSeller is true, a search glass otherwise.
 * contentDescription is null, so the icon is not announced on its own.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Sell

internal class SellFindFabIconSlot(
    private val isSeller: Boolean,
) {
    @Composable
    operator fun invoke() {
        Icon(
            if (isSeller) Icons.Outlined.Sell else Icons.Outlined.Search,
            contentDescription = null,
        )
    }
}

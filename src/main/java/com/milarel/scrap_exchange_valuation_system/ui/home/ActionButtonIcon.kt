/*
 * Picks the home action icon by role: a sell icon for sellers and a search icon for everyone else.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Sell

@Composable
internal fun ActionButtonIcon(isSeller: Boolean) {
    // The null description marks the icon as decorative, so the label next to it carries the
    // meaning.
    Icon(if (isSeller) Icons.Outlined.Sell else Icons.Outlined.Search, contentDescription = null)
}

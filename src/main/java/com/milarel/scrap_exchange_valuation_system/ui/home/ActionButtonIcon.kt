package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import icons.ActionIcons
import vectors.SearchIcons

@Composable
internal fun ActionButtonIcon(isSeller: Boolean) {
    // A null contentDescription means accessibility services announce nothing for this icon.
    Icon(if (isSeller) ActionIcons.sell() else SearchIcons.search(), contentDescription = null)
}

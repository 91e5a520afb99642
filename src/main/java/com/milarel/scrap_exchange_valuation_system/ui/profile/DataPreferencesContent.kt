/*
 * Renders the data preferences card as two switch rows, newsletter and usage analytics, split by a
 * hairline divider. Each row reads and writes a caller-owned MutableState<Boolean>, so the caller
 * keeps the choice and a toggle recomposes the row.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Analytics
import androidx.compose.material.icons.rounded.Newspaper
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * Body of the "Data preferences" card.
 */
@Composable
internal fun DataPreferencesContent(
    newsletter: MutableState<Boolean>,
    allowAnalytics: MutableState<Boolean>,
) {
    // A toggle stores its new value in newsletter; without this write the switch would snap back
    // on recomposition.
    ToggleRow(
        icon = Icons.Rounded.Newspaper,
        title = "Newsletter and updates",
        subtitle = "Scrap price updates and news by email",
        checked = newsletter.value,
        onCheckedChange = { newsletter.value = it },
    )
    Divider(color = MaterialTheme.extendedColors.hairline)
    ToggleRow(
        icon = Icons.Rounded.Analytics,
        title = "Usage analytics",
        subtitle = "Help improve the app with anonymous usage data",
        checked = allowAnalytics.value,
        onCheckedChange = { allowAnalytics.value = it },
    )
}

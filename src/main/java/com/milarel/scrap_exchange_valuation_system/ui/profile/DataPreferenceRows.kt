/*
 * Renders the data-preferences section: a header over a card holding two toggle rows split by a
 * hairline divider, each row reading and writing a Boolean state owned by the caller. The usage
 * row also sets the global Usage.enabled flag in the same tap, so that flag and its state change
 * together.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Analytics
import androidx.compose.material.icons.rounded.Newspaper
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

@Composable
internal fun DataPreferencesContent(
    newsletter: MutableState<Boolean>,
    shareUsage: MutableState<Boolean>
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        SectionHeader(title = "Data preferences")
        // Zero content padding leaves any inset to the rows and the divider inside the card.
        AppCard(contentPadding = PaddingValues(0.dp)) {
            DataPreferenceRows(
                newsletter = newsletter,
                shareUsage = shareUsage
            )
        }
    }
}

/**
 * The ColumnScope receiver means it can only be called inside a column-like scope, here the
 * AppCard content.
 */
@Composable
private fun ColumnScope.DataPreferenceRows(
    newsletter: MutableState<Boolean>,
    shareUsage: MutableState<Boolean>
) {
    // Only writes the caller's state; nothing here sends or stores the choice.
    ToggleRow(
        icon = Icons.Rounded.Newspaper,
        title = "Weekly scrap rate emails",
        checked = newsletter.value,
        onCheckedChange = { checked -> newsletter.value = checked },
        subtitle = "Once a week, when these emails start. Nothing is sent yet."
    )

    HorizontalDivider(
        color = MaterialTheme.extendedColors.hairline
    )

    // Usage.enabled is written before the state on every tap, on or off, so both hold the same
    // value afterwards.
    ToggleRow(
        icon = Icons.Rounded.Analytics,
        title = "Share anonymous usage statistics",
        checked = shareUsage.value,
        onCheckedChange = { checked ->
            Usage.enabled = checked
            shareUsage.value = checked
        },
        subtitle = "Anonymous counts, like a scan or a new listing, never your details, help us see where the app gets in the way."
    )
}

/*
 * Draws the location suggestions held in ListingUiState as a vertical list of tappable rows, each
 * showing a city icon and the place name. A tap hands that row's place string to onSelectCity, and
 * the caller decides what selection means. Rows are plain Column children, so every suggestion is
 * composed at once rather than lazily.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocationCity
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.viewmodel.ListingUiState

/**
 * An empty suggestion list yields an empty Column with no dividers, and duplicate strings give
 * duplicate rows that report the same value.
 */
@Composable
internal fun ManualLocationPickerContent(
    state: ListingUiState,
    onSelectCity: (String) -> Unit,
) {
    Column {
        // The index is kept only to place dividers: with three suggestions lastIndex is 2, so
        // dividers follow rows 0 and 1.
        state.locationSuggestions.forEachIndexed { index, place ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelectCity(place) }
                    .semantics { role = Role.Button }
                    .padding(horizontal = Spacing.lg, vertical = Spacing.md),
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative and has no description, so screen readers announce the
                // row through the Text beside it.
                Icon(
                    imageVector = Icons.Rounded.LocationCity,
                    contentDescription = null,
                    modifier = Modifier.size(Sizes.iconSm),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    text = place,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Separator between rows, none after the last one
            if (index < state.locationSuggestions.lastIndex) {
                Divider(
                    color = MaterialTheme.extendedColors.hairline,
                )
            }
        }
    }
}

/*
 * Renders one saved location as a row: a place icon, the label with its latitude and longitude
 * below it, and a delete button at the end. A tap on the button passes only the location's id to
 * onDelete. The coordinate text is formatted with the DecimalFormat supplied by the caller.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import java.text.DecimalFormat

private class SavedLocationRowContent(
    private val location: SavedLocation,
    private val onDelete: (String) -> Unit,
    private val coordsFormat: DecimalFormat,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .padding(start = Spacing.lg, top = Spacing.sm, bottom = Spacing.sm, end = Spacing.xs),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is null because the label text beside the icon already names
            // the row.
            Icon(
                imageVector = Icons.Filled.Place,
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconMd),
                tint = MaterialTheme.colorScheme.primary,
            )
            // Weight 1 lets the text column take all the width left over after the two icons,
            // which keeps the delete button at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = location.label,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // Both coordinates use the same coordsFormat, so its pattern sets how many digits
                // appear for latitude and longitude alike.
                Text(
                    text = "${coordsFormat.format(location.latitude)}, ${coordsFormat.format(location.longitude)}",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // onDelete receives location.id, not the SavedLocation object itself.
            IconButton(onClick = { onDelete(location.id) }) {
                SavedLocationDeleteLabel(location = location)()
            }
        }
    }
}

/*
 * Draws one saved location as a row with a leading icon, the label above its coordinates, and a
 * trailing button that reports the location's id to onDelete. The class is itself a no-argument
 * composable. A caller builds it from the callback, the location and the coordinate format, then
 * invokes it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

internal class SavedLocationRow(
    private val onDelete: (String) -> Unit,
    private val location: SavedLocation,
    private val coordsFormat: DecimalFormat,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding is uneven: lg at the start, xs at the end, and sm at the top and bottom.
        // spacedBy puts md between the icon, the text column and the button.
        Row(
            modifier =
                Modifier.padding(
                    start = Spacing.lg,
                    top = Spacing.sm,
                    end = Spacing.xs,
                    bottom = Spacing.sm,
                ),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and skip it.
            Icon(
                imageVector = me.l_2.a(),
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconMd),
                tint = MaterialTheme.colorScheme.primary,
            )
            // weight(1f) gives the text column all the width left after the icon and button, which
            // keeps the button at the end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    location.label,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // Latitude and longitude both go through the same coordsFormat, so their precision
                // and rounding follow that formatter's pattern.
                Text(
                    text =
                        "${coordsFormat.format(location.latitude)}, ${coordsFormat.format(location.longitude)}",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The callback receives only location.id, not the whole SavedLocation.
            IconButton(onClick = { onDelete(location.id) }) {
                // The button's content is built from the location and invoked directly.
                SavedLocationDeleteLabel(location).invoke()
            }
        }
    }
}

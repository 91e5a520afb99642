/*
 * Builds the error-tinted delete icon shown inside a saved location's delete button. Its content
 * description comes from map_location_delete formatted with the location's label, so a screen
 * reader names which saved location the button removes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation

internal class SavedLocationDeleteLabel(
    private val location: SavedLocation,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = stringResource(R.string.map_location_delete, location.label),
            tint = MaterialTheme.colorScheme.error,
        )
    }
}

/*
 * Supplies the top bar's two action buttons, both writing to caller-owned MutableState objects so
 * every reader of those states sees the change.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MapScreenTopBarActions(
    private val useGoogleMap: MutableState<Boolean>,
    private val showLocationSheet: MutableState<Boolean>,
) {

    // Map provider switch and the button that opens the location sheet.
    @Composable
    operator fun invoke() {
        // Negating the value flips the provider, and the label inside reads the same state, so its
        // icon swaps on recomposition.
        IconButton(onClick = { useGoogleMap.value = !useGoogleMap.value }) {
            MapScreenSwitchLabel(useGoogleMap)()
        }
        // This button only sets the flag to true and never clears it.
        IconButton(onClick = { showLocationSheet.value = true }) {
            // The null contentDescription leaves this button without an accessibility label.
            Icon(Icons.Rounded.LocationOn, contentDescription = null)
        }
    }
}

/*
 * Draws the map-provider switch icon from a caller-owned Boolean state, and reading the state
 * during composition redraws the icon whenever that value changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material.icons.rounded.Layers

internal class MapScreenSwitchLabel(
    private val useGoogleMap: MutableState<Boolean>,
) {

    // Icon of the button that switches between Google Maps and OpenStreetMap.
    @Composable
    operator fun invoke() {
        // True shows Layers and labels the action as switching to OSM, while false shows Map and
        // labels switching to Google, so the label names the target provider rather than the
        // current one.
        Icon(
            if (useGoogleMap.value) Icons.Rounded.Layers else Icons.Rounded.Map,
            contentDescription = if (useGoogleMap.value) stringResource(R.string.map_switch_to_osm) else stringResource(R.string.map_switch_to_google),
        )
    }
}

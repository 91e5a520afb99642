/*
 * Builds the map screen's top bar and hands both shared states to a new MapScreenTopBarActions
 * each time the actions slot composes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar

internal class MapScreenTopBar(
    private val onNavigateBack: () -> Unit,
    private val useGoogleMap: MutableState<Boolean>,
    private val showLocationSheet: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // The back button calls onNavigateBack directly, while the two states are used only by the
        // actions.
        AppTopBar(
            title = stringResource(R.string.map_title),
            onBack = onNavigateBack,
            actions = { MapScreenTopBarActions(useGoogleMap, showLocationSheet)() },
        )
    }
}

/*
 * Draws the location section of the listing form. A two-option segmented control switches between
 * automatic location and manual city search, and the section below it changes to match. The mode
 * and any error come from ListingUiState, and every user action goes back out through the
 * callbacks, so this composable keeps no state of its own.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import icons.LocationTitleIcon
import app.viewmodel.ListingUiState

@Composable
internal fun LocationCardBody(
    state: ListingUiState,
    onToggle: (Boolean) -> Unit,
    onRequestPermissions: () -> Unit,
    onQueryChange: (String) -> Unit,
    onSelectCity: (String) -> Unit,
) {
    CardHeader(
        icon = LocationTitleIcon,
        title = stringResource(R.string.listing_location_title),
    )

    val locationLabels = listOf(
        stringResource(R.string.listing_location_auto),
        stringResource(R.string.listing_location_search),
    )
    // The selected segment comes only from state.isAutoLocation, so the control changes only after
    // the caller updates the state in response to onToggle.
    val selectedIndex = if (state.isAutoLocation) 0 else 1

    // Remembering the index handler with onToggle as its key keeps the same lambda across
    // recompositions until the callback changes. Tapping index 1 calls onToggle(false).
    SegmentedControl(
        options = locationLabels,
        selectedIndex = selectedIndex,
        // Index 0 is the automatic option.
        onSelected = remember(onToggle) {
            { index: Int -> onToggle(index == 0) }
        },
    )

    if (state.isAutoLocation) {
        AutoLocationStatus(state, onRequestPermissions)
    } else {
        ManualLocationPicker(state, onQueryChange, onSelectCity)
    }

    // The error banner appears under both modes whenever locationError is non-null.
    state.locationError?.let { error ->
        InlineBanner(
            message = error,
            tone = BannerTone.Error,
        )
    }
}

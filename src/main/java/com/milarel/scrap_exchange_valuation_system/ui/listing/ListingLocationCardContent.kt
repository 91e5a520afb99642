/*
 * Renders the location section of a listing form: a header, a two-option control switching between
 * automatic location and manual search, the panel for the chosen mode, and an error banner when
 * one is set. All displayed values come from the ListingUiState, and every user action goes back
 * out through the constructor callbacks, so the class keeps no state of its own.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocationOn
import app.viewmodel.ListingUiState

/**
 * Location card content: location mode toggle + auto / search UI + error.
 */
internal class ListingLocationCardContent(
    private val state: ListingUiState,
    private val onToggle: (Boolean) -> Unit,
    private val onRequestPermissions: () -> Unit,
    private val onQueryChange: (String) -> Unit,
    private val onSelectCity: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        CardHeader(
            Icons.Rounded.LocationOn,
            stringResource(R.string.listing_location_title),
        )
        // The list order fixes the indices that the toggle relies on, so swapping the two strings
        // would invert what onToggle receives.
        val locationModes =
            listOf(
                stringResource(R.string.listing_location_auto),
                stringResource(R.string.listing_location_search),
            )
        // Index 0 is automatic location, index 1 is manual search
        SegmentedControl(
            locationModes,
            if (!state.isAutoLocation) 1 else 0,
            { idx -> onToggle(idx == 0) },
        )
        // Only one panel is shown at a time, and only the automatic one gets the
        // permission-request callback.
        if (state.isAutoLocation) {
            AutoLocationStatus(state, onRequestPermissions)
        } else {
            ManualLocationPicker(state, onQueryChange, onSelectCity)
        }
        // The banner appears under either panel whenever locationError is non-null, whatever the
        // current mode.
        state.locationError?.let { err ->
            InlineBanner(message = err, tone = BannerTone.Error)
        }
    }
}

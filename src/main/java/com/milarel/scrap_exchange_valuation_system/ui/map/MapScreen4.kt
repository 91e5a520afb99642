/*
 * Draws the map screen's body inside the caller's padding: a column with the live-activity banner,
 * the filters, the tabs and a weighted content area, and the selected-dealer sheet laid over the
 * bottom of it. Every value is read through uiState.value, so each recomposition uses the latest
 * MapUiState. User input goes back to MapViewModel through its methods, or into the MutableState
 * holders passed in by the caller. The tab index chooses between a map and the list, and
 * useGoogleMap chooses which map view is drawn.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.maps.android.compose.CameraPositionState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import app.viewmodel.MapViewModel
import com.milarel.scrap_exchange_valuation_system.viewmodel.MessageRepository
import java.text.DecimalFormat

/**
 * Bundles the screen's state holders and callbacks so that this content can be passed as a
 * composable that takes PaddingValues.
 */
private class MapScreen4(
    private val modifier: Modifier,
    private val showLiveActivitySheet: MutableState<Boolean>,
    private val viewModel: MapViewModel,
    private val uiState: State<MapUiState>,
    private val selectedTab: MutableIntState,
    private val cameraPositionState: CameraPositionState,
    private val decimalFormat: DecimalFormat,
    private val useGoogleMap: MutableState<Boolean>,
    private val actions: MessageRepository,
    private val showReviewDialog: MutableState<Boolean>,
    private val currentUserId: Int
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Applying the padding on the outer Box keeps both the column and the overlaid sheet
        // inside the insets the caller supplies.
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                LiveActivityBanner(
                    uiState.value.liveActivities,
                    uiState.value.isLiveActivityLoading,
                    { showLiveActivitySheet.value = true }
                )
                // Changing the radius or the material both reload dealers, and each keeps the
                // other filter from the current state; for example, picking a new material reloads
                // with the radius already held in uiState.
                FilterSection(
                    uiState.value.radiusKm,
                    uiState.value.materialFilter,
                    uiState.value.isLoading,
                    { radius ->
                        viewModel.loadNearbyDealers(radiusKm = radius, material = uiState.value.materialFilter)
                    },
                    uiState.value.searchQuery,
                    viewModel::updateSearchQuery,
                    { material ->
                        viewModel.loadNearbyDealers(radiusKm = uiState.value.radiusKm, material = material)
                    },
                    viewModel::search
                )
                TabRow(
                    selectedTabIndex = selectedTab.intValue,
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.primary
                ) {
                    MapTabs(selectedTab, uiState.value)
                }
                // weight(1f) gives this area all the height left after the banner, the filters and
                // the tabs.
                Box(modifier = Modifier.weight(1f)) {
                    // Index 0 shows a map, and any other index shows the list.
                    if (selectedTab.intValue == 0) {
                        if (useGoogleMap.value) {
                            InteractiveMapView(
                                uiState.value.dealers,
                                uiState.value.centerLatitude,
                                uiState.value.centerLongitude,
                                cameraPositionState,
                                viewModel::selectDealer
                            )
                        } else {
                            // Only this map view reports center changes back through
                            // updateMapCenter; the Google map view is handed the camera state
                            // instead.
                            LeafletMapView(
                                uiState.value.dealers,
                                uiState.value.centerLatitude,
                                uiState.value.centerLongitude,
                                viewModel::selectDealer,
                                viewModel::updateMapCenter
                            )
                        }
                    } else {
                        NearbyDealersList(uiState.value.dealers, viewModel::selectDealer, decimalFormat)
                    }
                }
            }
            // Details sheet for the selected dealer, shown above the map/list
            AnimatedVisibility(
                visible = uiState.value.selectedDealer != null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                enter = Motion.sheetEnter,
                exit = Motion.sheetExit
            ) {
                // AnimatedVisibility keeps this content composed while the exit animation runs, so
                // the sheet can still be composed after selectedDealer has already become null.
                SelectedDealerSheet(
                    uiState.value,
                    viewModel,
                    actions,
                    showReviewDialog,
                    decimalFormat,
                    currentUserId
                )
            }
        }
    }

}

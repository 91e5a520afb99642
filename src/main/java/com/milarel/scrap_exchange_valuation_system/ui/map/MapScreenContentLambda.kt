/*
 * Lays out the map screen body in two layers. The first is a column: a live activity banner, the
 * filter controls, a two-tab row and a content area. The second is a bottom-anchored panel for the
 * selected dealer, placed over that column. Every displayed value is read from uiState.value, and
 * user actions go to viewModel. selectedTab and showLiveActivitySheet are state holders that this
 * code both reads and writes.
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
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion

@Composable
private operator fun MapScreenContentLambda.invoke(padding: PaddingValues) {
    // The scaffold padding is applied after fillMaxSize, so both layers stay inside the insets.
    Box(modifier = modifier
        .fillMaxSize()
        .padding(padding), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            LiveActivityBanner(
                uiState.value.liveActivities,
                uiState.value.hasLiveActivity,
                { showLiveActivitySheet.value = true }
            )
            FilterSection(
                uiState.value.radiusKm,
                uiState.value.keyword,
                uiState.value.isLoading,
                { radius -> viewModel.updateMapPosition(radiusKm = radius, keywordSearch = uiState.value.keyword) },
                uiState.value.filterText,
                viewModel::onFilterTextChanged,
                { keyword -> viewModel.updateMapPosition(radiusKm = uiState.value.radiusKm, keywordSearch = keyword) },
                viewModel::refresh,
            )
            // Tab indices 0 and 1 match the when branches below, and selectedTab holds the chosen
            // index.
            TabRow(
                selectedTabIndex = selectedTab.value,
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.primary
            ) {
                Tab(
                    selected = selectedTab.value == 0,
                    onClick = { selectedTab.value = 0 },
                    text = { Text("Map View") }
                )
                Tab(
                    selected = selectedTab.value == 1,
                    onClick = { selectedTab.value = 1 },
                    text = { Text("Nearby") }
                )
            }
            // Weight 1f gives the content area the height left after the banner, the filters and
            // the tabs.
            Box(modifier = Modifier.weight(1f)) {
                when (selectedTab.value) {
                    0 -> {
                        // useGoogleMap picks the renderer. Only the Google-based view gets
                        // cameraPositionState, while the Leaflet view gets onMapMoved instead.
                        if (useGoogleMap.value) {
                            InteractiveMapView(
                                uiState.value.dealers, uiState.value.latitude, uiState.value.longitude,
                                cameraPositionState, viewModel::onDealerSelected
                            )
                        } else {
                            LeafletMapView(
                                uiState.value.dealers, uiState.value.latitude, uiState.value.longitude,
                                viewModel::onDealerSelected, viewModel::onMapMoved
                            )
                        }
                    }
                    else -> {
                        NearbyDealersList(uiState.value.dealers, onDealerClick = viewModel::onDealerSelected, decimalFormat = decimalFormat)
                    }
                }
            }
        }
        // The panel is shown whenever selectedDealer is non-null. It is aligned to the outer Box
        // and drawn after the column, so it overlays the map or list without shrinking them.
        AnimatedVisibility(visible = uiState.value.selectedDealer != null, modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter), enter = Motion.sheetEnter, exit = Motion.sheetExit) {
            ReviewDialogRecompose(uiState = uiState, viewModel = viewModel, showReviewDialog = showReviewDialog, decimalFormat = decimalFormat, currentUserId = currentUserId)
        }
    }
}

/*
 * Emits two tabs bound to a shared mutable tab index. Index 0 shows the map label, and index 1
 * shows a list icon with a label built from the number of dealers in the map state. Clicking a tab
 * writes its index, which updates both tabs' selected state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material.Tab
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import app.viewmodel.MapUiState

@Composable
internal fun MapTabsContent(selectedTab: MutableIntState, uiState: State<MapUiState>) {
    Tab(selected = selectedTab.intValue == 0, onClick = { selectedTab.intValue = 0 }, text = { MapTabLabel() })
    Tab(
        selected = selectedTab.intValue == 1,
            onClick = { selectedTab.intValue = 1 },
            text = { TabLabel(Icons.AutoMirrored.Rounded.List, stringResource(R.string.map_tab_dealers, uiState.value.dealers.size)) }
        )
    }

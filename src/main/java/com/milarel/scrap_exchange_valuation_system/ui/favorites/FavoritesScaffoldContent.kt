/*
 * Lays out the favorites body as a two-option segmented control above a pull-to-refresh box that
 * holds the selected list. The control writes the shared tab state, and both this class and the
 * pull content it builds read that state. Pulling down reloads page 1 of the list that is
 * currently selected.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import app.viewmodel.FavoritesUiState
import app.viewmodel.FavoritesViewModel

import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@OptIn(ExperimentalMaterial3Api::class)
internal class FavoritesScaffoldContent(
    private val tab: MutableIntState,
    private val viewModel: FavoritesViewModel,
    private val pullState: PullToRefreshState,
    private val state: State<FavoritesUiState>,
    private val onOpenListing: (Int) -> Unit,
    private val onBrowseMarketplace: () -> Unit,
    private val onOpenDealer: (Int) -> Unit
) {

    /**
     * Built once per instance from the same tab and state holders, so it shows whichever list the
     * control has selected.
     */
    private val pullContent = FavoritesPullContent(
        onOpenListing,
        viewModel,
        onBrowseMarketplace,
        onOpenDealer,
        tab,
        state
    )

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(Modifier.fillMaxSize().padding(innerPadding)) {
            SegmentedControl(
                options = listOf("Saved listings", "Saved dealers"),
                selectedIndex = tab.intValue,
                onSelect = { index -> tab.intValue = index },
                modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.md),
            )
            // Uses only the visible list's page state, so a load running on the hidden tab does
            // not show the indicator.
            val page = if (tab.intValue == 0) state.value.listings else state.value.dealers
            // The indicator only shows while the first page of a non-empty list reloads
            val isRefreshing = page.isLoading && page.page <= 1 && page.items.isNotEmpty()
            // Example: reloading page 1 with 12 items already shown gives isRefreshing true, while
            // a first load with no items, or a load of page 3, gives false.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = {
                    if (tab.intValue == 0) {
                        // The tab is read when the pull fires rather than when the box is
                        // composed, so the reload targets the list shown at that moment.
                        viewModel.loadSavedListings(page = 1)
                    } else {
                        viewModel.loadFollowedDealers(page = 1)
                    }
                },
                modifier = Modifier.weight(1f).fillMaxSize(),
                state = pullState,
            ) { pullContent.Content(this) }
        }
    }
}

/*
 * Renders the list inside the pull-to-refresh box, choosing saved listings or followed dealers by
 * the shared tab index and wiring each list's callbacks to the view model through small action
 * objects. It reads the tab and UI state on each composition, so a tab switch or a state change
 * redraws the matching list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

import app.viewmodel.FavoritesUiState
import app.viewmodel.FavoritesViewModel

internal class FavoritesPullContent(
    private val onOpenListing: (Int) -> Unit,
    private val viewModel: FavoritesViewModel,
    private val onBrowseMarketplace: () -> Unit,
    private val onOpenDealer: (Int) -> Unit,
    private val tab: MutableIntState,
    private val state: State<FavoritesUiState>,
) {

    @Composable
    fun Content(scope: BoxScope) {
        // Only index 0 selects saved listings; any other value, not just 1, falls through to the
        // dealers list.
        if (tab.intValue == 0) {
            SavedListingsContent(
                pageState = state.value.listings,
                onOpenListing = onOpenListing,
                onToggleSaved = { id -> viewModel.setListingSaved(id, false, null) },
                onRetry = RefreshListingsAction(viewModel),
                onLoadMore = LoadMoreListingsAction(viewModel),
                onBrowse = onBrowseMarketplace,
                alertsEnabled = state.value.savedListingAlerts,
                onSetAlerts = SetSavedListingAlertsAction(viewModel),
            )
        } else {
            // Unfollowing calls setSellerFavorited with false and null, while per-dealer alert
            // changes go through SetAlertsAction.
            FollowedDealersContent(
                pageState = state.value.dealers,
                onOpenDealer = onOpenDealer,
                onUnfollow = { id -> viewModel.setSellerFavorited(id, false, null) },
                onSetAlerts = SetAlertsAction(viewModel),
                onRetry = RefreshDealersAction(viewModel),
                onLoadMore = LoadMoreDealersAction(viewModel),
                onBrowse = onBrowseMarketplace,
            )
        }
    }
}

/*
 * Draws the load-more row as a lazy-list item, reading isLoading from the list state each time it
 * composes and passing onLoadMore unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.viewmodel.FavoritesListState

internal class FollowedDealersLoadMoreItem(
    private val list: FavoritesListState<*>,
    private val onLoadMore: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        LoadMoreRow(loading = list.isLoading, onLoadMore = onLoadMore)
    }
}

/*
 * Composes the load-more row for a lazy list, reading isLoading from list on each composition; the
 * item scope parameter goes unused.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.viewmodel.FavoritesListState

internal class LoadMoreItem(
    private val list: FavoritesListState<*>,
    private val onLoadMore: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        LoadMoreRow(loading = list.isLoading, onLoadMore = onLoadMore)
    }
}

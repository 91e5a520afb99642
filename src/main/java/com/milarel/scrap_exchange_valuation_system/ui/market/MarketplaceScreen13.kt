/*
 * Renders the marketplace page from state handed in by the caller: a search row and filter chips
 * on top, and below them one of four bodies chosen from the loading, error and listing state.
 * Reading each State's value during composition means a change to it recomposes the parts that
 * read it. User actions flow outward only: typing writes searchQueryState, chips and the clear
 * action call MarketViewModel, bookmarks call FavoritesViewModel.toggle, and tapping a card writes
 * selectedListingState and then showSheetState. The class keeps no state of its own, and
 * activeFilter, isFiltered, favState and currentUserId are plain values fixed at construction, so
 * the caller must build a new instance to change them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AppSearchField
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.FavoritesUiState
import app.viewmodel.FavoritesViewModel
import app.viewmodel.MarketViewModel

/**
 * Page content of the marketplace screen: the search field, the filter button and
 * the quick-filter chips on top, below them the loading skeleton, the error or empty
 * state, or the list of listings.
 */
internal class MarketplaceScreen13(
    private val filtersState: State<MarketFilters>,
    private val viewModel: MarketViewModel,
    private val activeFilter: String,
    private val searchQueryState: MutableState<String>,
    private val showFiltersState: MutableState<Boolean>,
    private val isFiltered: Boolean,
    private val listingsState: State<List<ApiListing>>,
    private val favState: FavoritesUiState,
    private val currentUserId: Int,
    private val favoritesViewModel: FavoritesViewModel,
    private val isLoadingState: State<Boolean>,
    private val loadErrorState: State<String?>,
    private val selectedListingState: MutableState<ApiListing?>,
    private val showSheetState: MutableState<Boolean>,
) {
    /**
     * As an operator, invoke lets the caller write screen(padding) like a composable call, and
     * listPadding goes on the outer column so the header and the list both sit inside it.
     */
    @Composable
    operator fun invoke(listPadding: PaddingValues) {
        Column(Modifier.fillMaxSize().padding(listPadding)) {
            Column(
                modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.md),
                verticalArrangement = Arrangement.spacedBy(Spacing.md)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f gives the search field all the row width left over after the
                    // filter button.
                    Box(Modifier.weight(1f)) {
                        AppSearchField(
                            value = searchQueryState.value,
                            onValueChange = { searchQueryState.value = it },
                            placeholder = "Search by material or title"
                        )
                    }
                    // The dot compares the current filters with a default MarketFilters() by
                    // data-class equality, so any field that differs from its default shows it,
                    // and setting every field back to its default hides it again.
                    BadgedBox(
                        badge = {
                            if (filtersState.value != MarketFilters()) {
                                Badge()
                            }
                        }
                    ) {
                        // This button only sets showFiltersState to true; the filter panel itself
                        // is shown by whatever reads that state.
                        IconButton(onClick = { showFiltersState.value = true }) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.Sort,
                                contentDescription = "More filters"
                            )
                        }
                    }
                }
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
                ) {
                    item {
                        // The Nearby chip copies MarketFilters with only nearbyOnly flipped, so
                        // the other values stay as they were.
                        val filters = filtersState.value
                        FilterChip(
                            selected = filters.nearbyOnly,
                            onClick = {
                                viewModel.setFilters(
                                    filters.copy(
                                        nearbyOnly = !filters.nearbyOnly
                                    )
                                )
                            },
                            label = { Text("Nearby") }
                        )
                    }
                    // Each entry of quickFilters gets one chip, selected only when its text equals
                    // activeFilter, and tapping it passes that same text to setFilter.
                    items(quickFilters) { filter ->
                        FilterChip(
                            selected = filter == activeFilter,
                            onClick = { viewModel.setFilter(filter) },
                            label = { Text(filter) }
                        )
                    }
                }
            }
            // Weight 1f makes this box take the height left under the header, and fillMaxSize
            // gives Alignment.Center the full area to center the error and empty states in.
            Box(Modifier.weight(1f).fillMaxSize()) {
                // The branches are checked in order, and the loading and error branches apply only
                // while there are no listings. So a reload that is still running or has failed
                // while five listings are already shown falls through to the list, and the user
                // keeps seeing the old results.
                when {
                    isLoadingState.value && listingsState.value.isEmpty() -> {
                        SkeletonList(
                            modifier = Modifier.padding(horizontal = Spacing.screen)
                        )
                    }
                    // The error view appears only when loading has ended with no listings and an
                    // error message is set, and Retry asks the view model to load again.
                    loadErrorState.value != null && listingsState.value.isEmpty() -> {
                        ErrorState(
                            message = loadErrorState.value!!,
                            modifier = Modifier.align(Alignment.Center),
                            onRetry = { viewModel.reload() }
                        )
                    }
                    // This branch means loading is not shown and there is no error, yet the list
                    // is empty, and isFiltered chooses the message and whether a Clear filters
                    // action is offered.
                    listingsState.value.isEmpty() -> {
                        EmptyState(
                            ka.o0_2.c(),
                            title = "No listings found",
                            modifier = Modifier.align(Alignment.Center),
                            message = if (isFiltered) {
                                "Nothing matches these filters. Try fewer filters " +
                                    "or a wider distance."
                            } else {
                                "Nothing is listed right now. Check back soon."
                            },
                            actionLabel = if (isFiltered) "Clear filters" else null,
                            onAction = if (isFiltered) {
                                {
                                    // The search text lives in searchQueryState rather than in
                                    // MarketFilters, so it has to be cleared here on its own
                                    // before the filters are reset to their defaults.
                                    searchQueryState.value = ""
                                    viewModel.setFilters(MarketFilters())
                                }
                            } else {
                                null
                            }
                        )
                    }
                    else -> {
                        LazyColumn(
                            contentPadding = PaddingValues(
                                start = Spacing.screen,
                                end = Spacing.screen,
                                bottom = Spacing.screen
                            ),
                            verticalArrangement = Arrangement.spacedBy(Spacing.md)
                        ) {
                            // Keying items by listing.id keeps each card's composition tied to its
                            // listing when the list changes order, and Compose throws if two
                            // listings share an id. The bookmark state comes from membership in
                            // favState.favoriteIds. A tap stores the listing before it sets
                            // showSheetState, so the sheet already has its listing when it opens.
                            itemsIndexed(
                                listingsState.value,
                                key = { _, listing -> listing.id }
                            ) { _, item ->
                                MarketItemCard(
                                    item = item,
                                    isBookmarked = item.id in favState.favoriteIds,
                                    onBookmarkClick = {
                                        favoritesViewModel.toggle(item.id, currentUserId)
                                    },
                                    onClick = {
                                        selectedListingState.value = item
                                        showSheetState.value = true
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Renders the marketplace body: a search row with a filter button, a row of quick filter chips,
 * and a listing area that switches between skeleton, error, empty and list views. The caller
 * passes in all state as State or MutableState holders. This code reads them and writes back only
 * the search text, the filter sheet flag, the selected listing and the sheet flag. Refresh,
 * clearing and quick filter changes go through the view model or helpers. Tapping a row writes the
 * selected listing and the sheet flag in the same click handler, so the next recomposition sees
 * both together.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AppSearchField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.MarketViewModel

/**
 * Scaffold body of the marketplace: search bar with the filter button, quick filter chips
 * and the listing area below them.
 */
@Composable
internal fun MarketplaceContent(
    padding: PaddingValues,
    filters: State<MarketFilters>,
    viewModel: MarketViewModel,
    activeFilter: String,
    searchQuery: MutableState<String>,
    showFilters: MutableState<Boolean>,
    isFiltered: Boolean,
    listings: State<List<ApiListing>>,
    isLoading: State<Boolean>,
    loadError: State<String?>,
    selectedListing: MutableState<ApiListing?>,
    showSheet: MutableState<Boolean>,
) {
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        Column(
            modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.md),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the search field all the width the filter button leaves over.
                Box(modifier = Modifier.weight(1f)) {
                    AppSearchField(
                        value = searchQuery.value,
                        onValueChange = { setSearchQuery(it, searchQuery) },
                        placeholder = "Search by material or title",
                    )
                }
                // The badge shows only while filters.value.isActive is true, so the button marks
                // that filters are applied even when the sheet is closed.
                BadgedBox(
                    badge = { if (filters.value.isActive) Badge() },
                ) {
                    // This only raises showFilters; opening and closing the sheet is handled
                    // wherever that flag is observed.
                    IconButton(onClick = { showFilters.value = true }) {
                        Icon(Icons.Outlined.Tune, contentDescription = null)
                    }
                }
            }
            QuickFilterRow(filters, viewModel, activeFilter)
        }
        // The listing area takes the remaining height below the search controls.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The branch order matters. The skeleton and the error state only replace an empty
            // list, so a reload or failed refresh keeps any listings already loaded on screen.
            // While the list is empty, loading wins over an error, so a retry after a failure
            // shows the skeleton rather than the stale message.
            when {
                isLoading.value && listings.value.isEmpty() ->
                    SkeletonList(modifier = Modifier.padding(horizontal = Spacing.screen))
                loadError.value != null && listings.value.isEmpty() ->
                    ErrorState(
                        message = loadError.value!!,
                        modifier = Modifier.align(Alignment.Center),
                        onRetry = viewModel::refresh,
                    )
                // This branch is reached only when nothing is loading and there is no error. The
                // message and action depend on isFiltered, and an unfiltered empty result gets no
                // button because both actionLabel and onAction are null.
                listings.value.isEmpty() ->
                    EmptyState(
                        icon = Icons.Outlined.Inventory2,
                        title = "No listings found",
                        modifier = Modifier.align(Alignment.Center),
                        message =
                            if (isFiltered) {
                                "Nothing matches these filters. Try fewer filters or a wider distance."
                            } else {
                                "Nothing is listed right now. Check back soon."
                            },
                        actionLabel = if (isFiltered) "Clear filters" else null,
                        onAction =
                            if (isFiltered) {
                                {
                                    // The search text lives in searchQuery, so it is reset here
                                    // next to viewModel.clearFilters, and one tap drops both kinds
                                    // of narrowing.
                                    searchQuery.value = ""
                                    viewModel.clearFilters()
                                }
                            } else {
                                null
                            },
                    )
                else ->
                    LazyColumn(
                        contentPadding =
                            PaddingValues(
                                start = Spacing.screen,
                                end = Spacing.screen,
                                bottom = Spacing.screen,
                            ),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                    ) {
                        // Rows are keyed by listing id, so per-item state follows a listing when
                        // the list reorders. Compose requires these keys to be unique within the
                        // list, so two listings sharing an id would throw.
                        itemsIndexed(
                            listings.value,
                            key = { _, listing -> listingKey(listing) },
                        ) { _, listing ->
                            ListingRow(
                                listing = listing,
                                onClick = {
                                    selectedListing.value = listing
                                    showSheet.value = true
                                },
                            )
                        }
                    }
            }
        }
    }
}

@Composable
private fun QuickFilterRow(
    filters: State<MarketFilters>,
    viewModel: MarketViewModel,
    activeFilter: String,
) {
    // The clear chip always comes first, followed by one chip per entry of quickFilters in that
    // list's order.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        item {
            ClearFiltersChip(
                filters = filters,
                viewModel = viewModel,
            )
        }
        // A chip is selected only when its label equals activeFilter exactly. Tapping it hands the
        // label to setFilters together with the current filters.
        items(quickFilters) { filter ->
            ChoiceChip(
                label = filter,
                selected = activeFilter == filter,
                onClick = { setFilters(viewModel, filters, filter) },
            )
        }
    }
}

@Composable
private fun ListingRow(
    listing: ApiListing,
    onClick: () -> Unit,
) {
    // The whole card is the click target, so tapping anywhere on the row triggers onClick.
    StatusCard(onClick = onClick) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar has a fixed 58 dp size, and the weighted text column takes the rest of
            // the row except the distance label at the end.
            ListingAvatar(
                listing = listing,
                modifier = Modifier.size(58.dp),
            )
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(start = Spacing.md),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                // Titles are cut to one line with an ellipsis, so long titles don't change the row
                // height.
                Text(
                    text = listing.title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Only the first character of the category is uppercased. For example, "copper"
                // becomes "Copper", followed by a middle dot and the city. An empty category stays
                // empty.
                Text(
                    text = "${listing.category.replaceFirstChar { it.uppercase() }} · ${listing.city}",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The distance is shown as distanceKm unchanged with " km" appended, for example 12
            // gives "12 km". No rounding or unit conversion happens here.
            Text(
                text = "${listing.distanceKm} km",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * The id is returned as Any to match the key lambda's type in itemsIndexed.
 */
private fun listingKey(listing: ApiListing): Any = listing.id

private fun setSearchQuery(
    it: String,
    searchQuery: MutableState<String>,
) {
    // Writing the MutableState makes every reader recompose, including the search field's value
    // and anything upstream that filters on this query.
    searchQuery.value = it
}

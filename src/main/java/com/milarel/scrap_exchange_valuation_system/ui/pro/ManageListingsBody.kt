/*
 * Renders the bulk listing-management screen from a ManageState. It shows a skeleton while the
 * listings are idle, or an error whose retry calls loadMyListings. Once loaded, it shows the
 * manageable listings. The list keeps only listings whose status is null or "ACTIVE". It then
 * shows a skipped-listings notice when the last bulk result skipped any, a select-all section, and
 * one row per listing. Selection lives in the view model's state, so the rows and the select-all
 * section read manage.selectedIds and send changes back through viewModel.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.DealViewModel
import app.viewmodel.ErrorState
import app.viewmodel.IdleLoadState
import app.viewmodel.LoadedState
import app.viewmodel.ManageState
import app.viewmodel.loadMyListings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Inventory

@Composable
internal fun ManageListingsBody(
    manage: ManageState,
    viewModel: DealViewModel,
    padding: PaddingValues,
) {
    // Read once into a local so the when below can smart-cast it to ErrorState or LoadedState.
    val listings = manage.listings
    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopStart) {
        when (listings) {
            // While idle, the screen shows a six-row skeleton inside the screen padding.
            IdleLoadState,
            -> Column(Modifier.padding(Spacing.screen)) { SectionSkeleton(rows = 6) }

            is ErrorState ->
                ErrorState(
                    message = listings.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { viewModel.loadMyListings() },
                )

            is LoadedState -> {
                // Only active listings, or ones without a status, can be managed.
                val manageable =
                    listings.value.filter { it.status == null || it.status == "ACTIVE" }
                // If the filter removes every listing, a non-empty loaded list still shows this
                // empty state rather than an empty LazyColumn.
                if (manageable.isEmpty()) {
                    EmptyState(
                        icon = Icons.Rounded.Inventory,
                        title = "No listings to manage",
                        modifier = Modifier.align(Alignment.Center),
                        description = "Published listings appear here so you can reprice or pause them together.",
                    )
                } else {
                    // Items use fixed string keys for the two header items and listing ids for the
                    // rows, so Compose keeps each row's state as the list changes. Ids must be
                    // unique within manageable, because LazyColumn rejects duplicate keys.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().contentMaxWidth(),
                        contentPadding = PaddingValues(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                    ) {
                        // Show the listings the last bulk update skipped.
                        manage.lastResult
                            ?.takeIf { it.skipped.isNotEmpty() }
                            ?.let { result ->
                                item(key = "skipped") { SkippedListingsSection(manageable, result) }
                            }
                        // The select-all section receives only the filtered listings, not the full
                        // loaded list.
                        item(key = "select") {
                            SelectAllSection(manageable, manage, viewModel)
                        }
                        // Rows keep no selection state of their own; it is read from
                        // manage.selectedIds by id and changed through the view model.
                        items(manageable, key = { it.id }) { listing ->
                            ManageRow(
                                listing = listing,
                                selected = listing.id in manage.selectedIds,
                                onSelect = { viewModel.selectListing(listing.id) },
                                onDeselect = { viewModel.deselectListing(listing.id) },
                            )
                        }
                    }
                }
            }
        }
    }
}

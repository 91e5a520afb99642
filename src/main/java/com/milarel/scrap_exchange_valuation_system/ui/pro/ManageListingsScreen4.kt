/*
 * Renders the body of the listing-management screen from the shared ManageState, picking a loading
 * skeleton, an error with retry, an empty state or a scrollable list according to the runtime type
 * of the listings state. Only listings whose status is null or "ACTIVE" reach the list. Selection
 * lives in manage.selectedIds and is changed only through ValuationViewModel calls, so this class
 * keeps no state of its own. The list is laid out in order: a summary of the last bulk action
 * (when anything was skipped), a select-all row, then one ManageRow per listing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Inventory
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LoadedState
import app.viewmodel.ManageState
import app.viewmodel.ValuationViewModel

internal class ManageListingsScreen4(
    private val manage: ManageState,
    private val viewModel: ValuationViewModel,
) {
    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // Read once per composition, so every branch below works on the same snapshot of the
            // state.
            val manageState = manage.listings

            // IdleState shows a fixed six-row skeleton.
            if (manageState is IdleState) {

                Column(Modifier.padding(Spacing.screen)) {
                    SectionSkeleton(rows = 6)
                }
            } else if (manageState is ErrorMessage) {
                // Retry calls refreshDeals on the view model.
                ErrorState(
                    message = manageState.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::refreshDeals,
                )
            } else if (manageState is LoadedState) {

                // Listings without a status are treated as active.
                val listings = manageState.listings.filter {
                    // The match is exact and case-sensitive, so any other status string drops the
                    // listing from this screen.
                    it.status == null || it.status == "ACTIVE"
                }

                // This tests the filtered list, so a loaded list made up only of non-active
                // listings still shows the empty state.
                if (listings.isEmpty()) {
                    EmptyState(
                        icon = Icons.Rounded.Inventory,
                        title = "No listings to manage",
                        modifier = Modifier.align(Alignment.Center),
                        subtitle = "Published listings appear here so you can reprice or pause them together.",
                    )
                } else {
                    // Null until a bulk action has produced a result.
                    val bulk = manage.lastResult

                    LazyColumn(
                        modifier = Modifier.fillMaxSize().contentMaxWidth(),
                        contentPadding = PaddingValues(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                    ) {
                        // A result with nothing skipped adds no card, even if some listings were
                        // updated.
                        if (bulk != null && bulk.skipped.isNotEmpty()) {
                            // The fixed string keys keep the header items stable next to the
                            // id-keyed rows.
                            item("skipped") {

                                // Null reasons are dropped and repeats merged, so three skipped
                                // items with reasons "A", "A" and null give one line "A", while
                                // the header still says 3 skipped.
                                val descriptions = bulk.skipped
                                    .mapNotNull { it.reason }
                                    .distinct()
                                SemiCard {
                                    Text(
                                        "${bulk.updated} updated · ${bulk.skipped.size} skipped",
                                        style = MaterialTheme.typography.titleSmall,
                                    )
                                    Spacer(Modifier.height(Spacing.xs))
                                    descriptions.forEach { reason ->
                                        Text(
                                            reason,
                                            style = MaterialTheme.typography.bodySmall,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        )
                                    }
                                }
                            }
                        }

                        item("select") {
                            // Only the visible filtered listings are checked, so ids in
                            // selectedIds for hidden listings do not affect the tick.
                            val allSelected = listings.all { it.id in manage.selectedIds }
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The new checked value passed in is ignored: a partly selected
                                // list selects everything, and only a fully selected list clears.
                                Checkbox(
                                    checked = allSelected,
                                    onCheckedChange = if (allSelected) {
                                        { viewModel.toggleAllListings(false) }
                                    } else {
                                        { viewModel.toggleAllListings(true) }
                                    },
                                )
                                // The count is the filtered list size, not the full loaded list.
                                Text(
                                    "Select all (${listings.size})",
                                    style = MaterialTheme.typography.labelMedium,
                                )
                                Spacer(Modifier.weight(1f))
                                HintText("Tap a listing to open it")
                            }
                        }
                        // Rows are keyed by listing id, so ids must be unique and a row keeps its
                        // place when the list changes.
                        items(listings.size, key = { listings[it].id }) { index ->
                            val listing = listings[index]
                            val key = listing.id
                            val selectedItem = key in manage.selectedIds
                            ManageRow(
                                item = listing,
                                selected = selectedItem,
                                onToggle = { viewModel.toggleListingSelection(key, true) },
                                onOpen = { viewModel.toggleListingSelection(key, false) },
                            )
                        }
                    }
                }
            } else {
                // Reached only when the listings state is none of the three known types, which
                // fails composition.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}

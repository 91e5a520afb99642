/*
 * Renders the seller's listings screen inside the padding it is given. The screen has a tab row
 * bound to a shared tab state, an optional reminder banner when offers are waiting (for example, 1
 * gives "1 offer is waiting", and 3 gives "3 offers are waiting"), and a body that shows a
 * skeleton, an error, an empty state or the listing rows. All data, state holders and callbacks
 * are fixed when the class is constructed. invoke reads the state holders during composition, so
 * writes to them recompose the screen. Row actions do not act on their own: they store the chosen
 * listing in selectedListingState or listingToDeleteState for other code to observe. The shown
 * code draws listings as given and does not filter them by tab.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.ListingsOverview
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.ui.compose2.l7_2
import app.viewmodel.FeaturedState
import app.viewmodel.MyListingsViewModel

internal class MyListingsScreenSlot(
    private val overview: ListingsOverview?,
    private val tabState: MutableState<ListingTab>,
    private val onOpenReceivedOffers: () -> Unit,
    private val viewModel: MyListingsViewModel,
    private val listings: List<ApiListing>,
    private val onCreateNew: () -> Unit,
    private val showsSaved: Boolean,
    private val featuredState: FeaturedState,
    private val onEditDraft: (ApiListing) -> Unit,
    private val uiStateState: State<ListingEditorUiHolder>,
    private val selectedListingState: MutableState<ApiListing?>,
    private val listingToDeleteState: MutableState<ApiListing?>,
) {

    @Composable
    fun invoke(padding: PaddingValues) {
        val spacing = Spacing
        // Reading the state here subscribes this composition to tab changes. The value drives both
        // the selected tab index and the empty-state texts.
        val tab = tabState.value
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // The selected index is the enum ordinal. That matches the drawn tab only because the
            // row below iterates ListingTab.entries in declaration order.
            ScrollableTabRow(
                selectedTabIndex = tab.ordinal,
                containerColor = MaterialTheme.colorScheme.background,
                edgePadding = spacing.screen,
            ) {
                ListingTab.entries.forEach { item ->
                    Tab(
                        selected = item == tab,
                        onClick = { tabState.value = item },
                        text = { Text(item.label) },
                    )
                }
            }

            // Unanswered offers deserve a reminder here too.
            overview?.leads
                ?.takeIf { it.waiting > 0 }
                ?.let { leads ->
                    InlineBanner(
                        message = "${leads.waiting} offer${if (leads.waiting == 1) " is" else "s are"} " +
                            "waiting for your answer.",
                        tone = BannerTone.Info,
                        modifier = Modifier.padding(
                            start = spacing.screen,
                            end = spacing.screen,
                            top = spacing.md,
                        ),
                        actionLabel = "Reply",
                        onAction = onOpenReceivedOffers,
                    )
                }

            // weight(1f) gives the body whatever height is left after the tab row and the banner.
            // fillMaxSize lets the centred error and empty states align to the middle of that
            // space.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
            ) {
                val uiState = uiStateState.value
                // The branches are tested in order and the first match wins. The skeleton and the
                // error appear only while overview is null. Once an overview exists, a reload or a
                // failure falls through to the list or the empty state, so earlier data stays
                // visible.
                when {
                    uiState.isLoading && overview == null -> SkeletonList(
                        modifier = Modifier.padding(spacing.screen),
                    )

                    // The !! relies on the error != null check made earlier in the same condition.
                    uiState.error != null && overview == null -> ErrorState(
                        message = uiState.error!!,
                        onRetry = { viewModel.refreshTitles() },
                        modifier = Modifier.align(Alignment.Center),
                    )

                    // Loading with an overview present and zero listings lands here, showing the
                    // empty state rather than the skeleton. Only the LIVE tab gets an action;
                    // every other tab passes null for both the label and the handler.
                    listings.isEmpty() -> EmptyState(
                        icon = l7_2.a(),
                        title = when (tab) {
                            ListingTab.LIVE -> "Nothing live yet"
                            ListingTab.SCHEDULED -> "Nothing scheduled"
                            ListingTab.DRAFTS -> "No drafts"
                            ListingTab.CLOSED -> "Nothing closed yet"
                        },
                        message = when (tab) {
                            ListingTab.LIVE -> "Create a listing and start receiving offers from buyers nearby."
                            ListingTab.SCHEDULED -> "When you create a listing, you can choose when it goes live."
                            ListingTab.DRAFTS -> "Listings you save as a draft wait here until you publish them."
                            ListingTab.CLOSED -> "Sold and closed listings appear here."
                        },
                        actionLabel = if (tab == ListingTab.LIVE) "Create listing" else null,
                        onAction = if (tab == ListingTab.LIVE) onCreateNew else null,
                        modifier = Modifier.align(Alignment.Center),
                    )

                    else -> LazyColumn(
                        contentPadding = PaddingValues(
                            start = spacing.screen,
                            top = spacing.md,
                            end = spacing.screen,
                            bottom = 96.dp,
                        ),
                        verticalArrangement = Arrangement.spacedBy(spacing.md),
                    ) {
                        // The note is the first item above the rows. Keys within one LazyColumn
                        // must be distinct, so this fixed key must never equal any listing id.
                        if (showsSaved) {
                            item(key = "saved-note") { SavedNote() }
                        }
                        // Listings are keyed by their id so rows keep their state across updates.
                        itemsIndexed(listings, key = { _, listing -> listing.id }) { index, listing ->
                            MyListingRow(
                                index = index,
                                listing = listing,
                                tab = tabState.value,
                                featuredState = featuredState,
                                onEditListing = onEditDraft,
                                onViewListing = { selectedListingState.value = it },
                                onDeleteListing = { listingToDeleteState.value = it },
                            )
                        }
                    }
                }
            }
        }
    }
}

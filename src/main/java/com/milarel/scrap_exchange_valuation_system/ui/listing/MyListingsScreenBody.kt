/*
 * Renders the seller's listings screen body as a column with three parts: a scrollable tab row, a
 * banner that shows when offers are waiting for a reply, and a content area. The content area
 * shows one of a skeleton, an error, an empty state or the list of listings. The constructor
 * supplies all state: uiState and overview choose which content view appears. The tab,
 * selected-listing and listing-to-delete MutableStates are passed down to child composables, which
 * may write them. Callers build the class, then call it like a function inside composition,
 * passing the scaffold's padding.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.ListingsOverview
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ListingViewModel
import app.viewmodel.ListingsUiState
import x9.lf

/**
 * Holds the screen's inputs so that invoke needs only the padding. listings is shown as given,
 * since nothing here filters it by tab.
 */
private class MyListingsScreenBody(
    private val overview: ListingsOverview?,
    private val tab: MutableState<ListingTab>,
    private val onOpenReceivedOffers: () -> Unit,
    private val viewModel: ListingViewModel,
    private val listings: List<ApiListing>,
    private val onCreateNew: () -> Unit,
    private val showsSaved: Boolean,
    private val onEditDraft: (String) -> Unit,
    private val uiState: State<ListingsUiState>,
    private val selectedListing: MutableState<ApiListing?>,
    private val listingToDelete: MutableState<ApiListing?>,
) {
    /**
     * Must run in a composable context because it emits UI and calls remember.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(Modifier.fillMaxSize().padding(padding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // selectedTabIndex is the enum ordinal, so the highlight matches only if SelectTab
            // emits its tabs in ListingTab's declaration order.
            ScrollableTabRow(
                selectedTabIndex = tab.value.ordinal,
                containerColor = MaterialTheme.colorScheme.background,
                edgePadding = Spacing.screen,
                tabs = { SelectTab(tab, overview = overview) },
            )

            // takeIf gives null when there is no overview, no leads, or a waiting count of zero or
            // less, so the banner is hidden. A count of 1 reads "1 offer is waiting" and a count
            // of 3 reads "3 offers are waiting".
            val leads = overview?.leads?.takeIf { it.waiting > 0 }
            if (leads != null) {
                InlineBanner(
                    "${leads.waiting} offer${if (leads.waiting == 1) " is" else "s are"} waiting for your answer.",
                    modifier = Modifier.padding(start = Spacing.screen, top = Spacing.md, end = Spacing.screen),
                    tone = BannerTone.Info, actionLabel = "Reply", onAction = onOpenReceivedOffers,
                )
            }

            // weight(1f) gives this box the height left over below the tabs and banner, so the
            // centred states sit in that remaining space.
            Box(Modifier.weight(1f).fillMaxSize(), contentAlignment = Alignment.TopStart) {
                val s = uiState.value
                // Branch order matters. The skeleton and error views appear only while no overview
                // exists. After an overview has loaded, a later load or error falls through to the
                // empty or list views and keeps content on screen.
                when {
                    s.isLoading && overview == null -> SkeletonList(modifier = Modifier.padding(Spacing.screen))
                    // The !! relies on the null check in the same condition. remember keyed on
                    // viewModel keeps one retry action across recompositions.
                    s.error != null && overview == null -> ErrorState(
                        message = s.error!!,
                        onRetry = remember(viewModel) { RetryAction(viewModel) }, modifier = Modifier.align(Alignment.Center),
                    )
                    // Title and message depend on the tab. Only LIVE gets a create action; the
                    // other tabs pass null for both the label and the action.
                    listings.isEmpty() -> EmptyState(
                        icon = lf.a(),
                        title = when (tab.value) {
                            ListingTab.LIVE -> "Nothing live yet"
                            ListingTab.SCHEDULED -> "Nothing scheduled"
                            ListingTab.DRAFTS -> "No drafts"
                            ListingTab.CLOSED -> "Nothing closed yet"
                        },
                        message = when (tab.value) {
                            ListingTab.LIVE -> "Create a listing and start receiving offers from buyers nearby."
                            ListingTab.SCHEDULED -> "When you create a listing, you can choose when it goes live."
                            ListingTab.DRAFTS -> "Listings you save as a draft wait here until you publish them."
                            ListingTab.CLOSED -> "Sold and closed listings appear here."
                        },
                        modifier = Modifier.align(Alignment.Center),
                        actionLabel = if (tab.value == ListingTab.LIVE) "Create listing" else null,
                        onAction = if (tab.value == ListingTab.LIVE) remember(viewModel, onCreateNew) { CreateAction(viewModel, onCreateNew) } else null,
                    )
                    else -> LazyColumn(
                        contentPadding = PaddingValues(start = Spacing.screen, top = Spacing.md, end = Spacing.screen, bottom = 96.dp),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                    ) {
                        // The note uses a fixed string key, so no listing id may equal it, because
                        // duplicate keys make LazyColumn throw.
                        if (showsSaved) item(key = "saved-note") { savedNoteItem() }
                        // Keying by id keeps each item's state attached to its listing when the
                        // list changes, so ids must be unique within the list.
                        itemsIndexed(listings, key = { _, item -> item.id }) { _, listing ->
                            ListingItemContent(listing, tab, onEditDraft, selectedListing, listingToDelete)
                        }
                    }
                }
            }
        }
    }
}

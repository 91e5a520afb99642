package com.milarel.scrap_exchange_valuation_system.ui.favorites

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
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer
import com.milarel.scrap_exchange_valuation_system.data.model.SavedListingItem
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingThumbnail
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.Storefront
import app.viewmodel.FavoritesListState
import app.viewmodel.FavoritesViewModel

/** Segmented selector index for the *listings* facet (the default tab). */
const val FAVORITES_TAB_LISTINGS: Int = 0

/** Segmented selector index for the *dealers* facet. */
const val FAVORITES_TAB_DEALERS: Int = 1

/**
 * "My Favourites": saved listings and followed dealers in one screen, switched by a tab
 * selector. Outcome messages surface in a snackbar, with an undo action when one is available.
 *
 * @param onOpenListing opens a saved listing's detail.
 * @param onOpenDealer opens a followed dealer's profile/listings.
 * @param onBack pops back to the previous destination (invoked from the top bar via [AppTopBar]).
 * @param initialTab which facet to open on ([FAVORITES_TAB_LISTINGS] by default).
 * @param onBrowse optional jump into the marketplace for an empty list's action; only rendered
 *   when supplied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(
    viewModel: FavoritesViewModel,
    onOpenListing: (listingId: Int) -> Unit,
    onOpenDealer: (dealerId: Int) -> Unit,
    onBack: () -> Unit,
    initialTab: Int = FAVORITES_TAB_LISTINGS,
    onBrowse: (() -> Unit)? = null,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    var selectedTab by rememberSaveable {
        // A saved tab outlives configuration changes, so initialTab is read only on first
        // composition. Out-of-range values are clamped into 0..1, so 5 opens dealers and -1 opens
        // listings.
        mutableIntStateOf(initialTab.coerceIn(FAVORITES_TAB_LISTINGS, FAVORITES_TAB_DEALERS))
    }

    val snackbarHost = remember { SnackbarHostState() }
    val pullToRefreshState = rememberPullToRefreshState()

    // Load the first page of both facets when the screen opens.
    LaunchedEffect(Unit) {
        // This runs once each time the screen enters composition, not on recomposition. The first
        // page of both facets is requested before the refresh.
        viewModel.loadSavedListings(1)
        viewModel.loadFollowedDealers(1)
        viewModel.refresh()
    }

    // Show each outcome message once, offering undo when the state carries one.
    LaunchedEffect(state.message) {
        // The effect is keyed on the message text. A new message cancels the pending snackbar, and
        // then neither clearError nor the undo runs for the old one. The same text emitted twice
        // in a row does not show again unless the message goes null in between.
        state.message?.let { message ->
            val undo = state.undo

            // showSnackbar suspends until the snackbar is dismissed, times out or its action is
            // tapped. undo was read before this call, so the undo applied is the one that belonged
            // to this message.
            val result = snackbarHost.showSnackbar(
                message = message,
                actionLabel = if (undo != null) {
                    "Undo"
                } else {
                    // A snackbar with an Undo action gets no dismiss button. One without an action
                    // always gets one.
                    null
                },
                withDismissAction = undo == null,
            )

            // This runs only after the snackbar resolves, whether it was dismissed or acted on.
            viewModel.clearError()

            if (
                result == SnackbarResult.ActionPerformed &&
                undo != null
            ) {
                // The undo event is dispatched only when Undo was tapped and this message carried
                // an undo.
                viewModel.onFavoriteEvent(undo)
            }
        }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Favourites",
                onBack = onBack,
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHost) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = false,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            state = pullToRefreshState,
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // selectedTabIndex is positional, so the Tab order below must match the constant
                // values 0 and 1.
                TabRow(selectedTabIndex = selectedTab) {
                    Tab(
                        selected = selectedTab == FAVORITES_TAB_LISTINGS,
                        onClick = { selectedTab = FAVORITES_TAB_LISTINGS },
                        text = { Text("Saved listings") },
                    )
                    Tab(
                        selected = selectedTab == FAVORITES_TAB_DEALERS,
                        onClick = { selectedTab = FAVORITES_TAB_DEALERS },
                        text = { Text("Followed dealers") },
                    )
                }

                // selectedTab is clamped to 0 or 1, so else is reached only for
                // FAVORITES_TAB_DEALERS.
                when (selectedTab) {
                    FAVORITES_TAB_LISTINGS -> SavedListingsContent(
                        list = state.listings,
                        onOpen = onOpenListing,
                        onRemove = { listingId -> viewModel.removeSavedListing(listingId) },
                        onRetry = { viewModel.refresh() },
                        onLoadMore = { viewModel.loadMoreSaved() },
                        onBrowse = onBrowse,
                        alertsEnabled = state.savedListingAlerts,
                        onAlertsEnabledChange = SetSavedListingAlertsAction(viewModel),
                    )
                    else -> FollowedDealersContent(
                        list = state.dealers,
                        onOpen = onOpenDealer,
                        onUnfollow = { dealerId -> viewModel.unfollowDealer(dealerId) },
                        onAlerts = { dealerId, enabled -> viewModel.setAlerts(dealerId, enabled) },
                        onRetry = { viewModel.refresh() },
                        onLoadMore = { viewModel.loadMoreDealers() },
                        onBrowse = onBrowse,
                    )
                }
            }
        }
    }
}

/**
 * One followed-dealer row: tapping the card opens the dealer, the trailing control unfollows.
 */
@Composable
internal fun FollowedDealerRow(
    dealer: FollowedDealer,
    onOpen: () -> Unit,
    onUnfollow: () -> Unit,
    onToggleAlerts: (Boolean) -> Unit,
) {
    // The whole card opens the dealer. The trailing button handles unfollow separately.
    AppCard(onClick = onOpen) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = dealer.name,
                    style = MaterialTheme.typography.titleSmall,
                )
                ToggleRow(
                    icon = null,
                    title = "New listings",
                    checked = dealer.newListingAlerts,
                    onCheckedChange = onToggleAlerts,
                )
            }

            // This reuses the saved-listing toggle in its saved state, so a tap unfollows. The
            // dealer's name serves as its label.
            SaveListingButton(
                saved = true,
                title = dealer.name,
                onToggle = onUnfollow,
            )
        }
    }
}

/**
 * Followed dealers list. Render branch, first match wins:
 * 1. **skeleton** — `!loaded && error == null`: first load, nothing to show yet.
 * 2. **error** — `error != null && items.isEmpty()`: the fetch failed and had nothing to
 *    fall back to.
 * 3. **empty** — `items.isEmpty()`: no followed dealers.
 * 4. **list** — otherwise: rows plus a trailing [LoadMoreRow] while more pages exist.
 */
@Composable
fun FollowedDealersContent(
    list: FavoritesListState<FollowedDealer>,
    onOpen: (dealerId: Int) -> Unit,
    onUnfollow: (dealerId: Int) -> Unit,
    onAlerts: (dealerId: Int, enabled: Boolean) -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onBrowse: (() -> Unit)?,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        when {
            // First match wins. An error while items are already present falls through to the
            // list, so stale rows stay visible. A loaded list with no error and no items shows the
            // empty state.
            !list.loaded && list.error == null -> SkeletonList(
                modifier = Modifier.padding(horizontal = Spacing.screen),
            )

            list.error != null && list.items.isEmpty() -> ErrorState(
                message = list.error,
                onRetry = onRetry,
                modifier = Modifier.align(Alignment.Center),
            )

            list.items.isEmpty() -> EmptyState(
                icon = Icons.Rounded.Storefront,
                title = "You don't follow any dealers yet",
                message = "Follow a dealer from their listing or profile. We'll tell you when they list something new.",
                actionLabel = onBrowse?.let { "Find dealers in the marketplace" },
                onAction = onBrowse,
                modifier = Modifier.align(Alignment.Center),
            )

            else -> LazyColumn(
                contentPadding = PaddingValues(
                    start = Spacing.screen,
                    end = Spacing.screen,
                    bottom = Spacing.screen,
                ),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                // Lazy keys must be unique, so a duplicate dealerId in items throws. The Int ids
                // cannot collide with the String key "more".
                items(list.items, key = { it.dealerId }) { follow ->
                    FollowedDealerRow(
                        dealer = follow,
                        onOpen = { onOpen(follow.dealerId) },
                        onUnfollow = { onUnfollow(follow.dealerId) },
                        onToggleAlerts = { onAlerts(follow.dealerId, it) },
                    )
                }
                // The load-more row exists only while more pages remain. Its key keeps the same
                // slot when a page is appended.
                if (list.hasNext) {
                    item(key = "more") {
                        LoadMoreRow(loading = list.isLoading, onLoadMore = onLoadMore, page = list.page)
                    }
                }
            }
        }
    }
}

/**
 * Trailing load-more row: requests the next page as soon as it is composed, then shows a
 * spinner while loading and a "Loading more" label otherwise.
 */
@Composable
internal fun LoadMoreRow(loading: Boolean, onLoadMore: () -> Unit, page: Int = 0) {
    // This fires on entry into composition and again each time a page arrives ([page] changes), so
    // a row that stays composed requests the next page. A failed load changes no page and is not
    // retried until the row re-enters composition.
    LaunchedEffect(page) { onLoadMore() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.lg),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(Sizes.iconLg),
            )
        } else {
            Text(
                text = "Loading more",
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Saved listings list: skeleton on first load, error with retry when nothing could be loaded,
 * the rows (with an optional alerts header and a trailing [LoadMoreRow]), or an empty state.
 */
@Composable
fun SavedListingsContent(
    list: FavoritesListState<SavedListingItem>,
    onOpen: (listingId: Int) -> Unit,
    onRemove: (listingId: Int) -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onBrowse: (() -> Unit)?,
    alertsEnabled: Boolean? = null,
    onAlertsEnabledChange: (Boolean) -> Unit = {},
) {
    Box(modifier = Modifier.fillMaxSize()) {
        when {
            !list.loaded && list.error == null -> SkeletonList(
                modifier = Modifier.padding(horizontal = Spacing.screen),
            )

            // An error only replaces the list when nothing is loaded. With items present, the rows
            // are shown instead.
            list.error != null && list.items.isEmpty() -> ErrorState(
                message = list.error,
                onRetry = onRetry,
                modifier = Modifier.align(Alignment.Center),
            )

            // Checking isNotEmpty before the empty state gives the same outcome as the dealer
            // list's branch order.
            list.items.isNotEmpty() -> LazyColumn(
                contentPadding = PaddingValues(
                    start = Spacing.screen,
                    end = Spacing.screen,
                    bottom = Spacing.screen,
                ),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                // The header appears only when alertsEnabled is non-null, that is once the
                // favourites settings have loaded.
                if (alertsEnabled != null) {
                    item(key = "alerts") {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = "Alerts",
                                style = MaterialTheme.typography.titleSmall,
                                modifier = Modifier.weight(1f),
                            )
                            Switch(
                                checked = alertsEnabled,
                                onCheckedChange = onAlertsEnabledChange,
                            )
                        }
                    }
                }
                // listingId must be unique across items or the lazy list throws. The keys "alerts"
                // and "more" are Strings and cannot clash with it.
                items(list.items, key = { it.listingId }) { item ->
                    if (item.unavailableReason != null) {
                        // Unavailable listings are not clickable, but the favourite can still be
                        // removed.
                        UnavailableListingRow(item = item, onRemove = { onRemove(item.listingId) })
                    } else {
                        AppCard(onClick = { onOpen(item.listingId) }) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Content description is null, so the title text and button label
                                // carry what screen readers announce.
                                ListingThumbnail(item.listing.imageUrl, null)
                                Text(
                                    text = item.listing.title.ifBlank { "Listing" },
                                    style = MaterialTheme.typography.titleSmall,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    modifier = Modifier.weight(1f),
                                )
                                // A blank or whitespace-only title falls back to "this listing" as
                                // the button label. The visible text uses "Listing".
                                SaveListingButton(
                                    saved = true,
                                    title = item.listing.title.ifBlank {
                                        "this listing"
                                    },
                                    onToggle = { onRemove(item.listingId) },
                                )
                            }
                        }
                    }
                }
                if (list.hasNext) {
                    item(key = "more") {
                        LoadMoreRow(loading = list.isLoading, onLoadMore = onLoadMore, page = list.page)
                    }
                }
            }

            else -> EmptyState(
                icon = Icons.Rounded.FavoriteBorder,
                title = "No saved listings yet",
                message = "Tap the heart on a listing to keep it here and come back to it later.",
                actionLabel = onBrowse?.let { "Browse the marketplace" },
                onAction = onBrowse,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

/**
 * A saved listing that is no longer available: a dimmed thumbnail and a status chip
 * ("Taken down" when the reason is `removed`), while the favourite can still be removed.
 */
@Composable
internal fun UnavailableListingRow(
    item: SavedListingItem,
    onRemove: () -> Unit,
) {
    val listing = item.listing
    // There is no onClick here, so tapping an unavailable row does nothing.
    AppCard {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Half alpha marks the listing as unavailable while keeping the image recognisable.
            ListingThumbnail(listing.imageUrl, null, Modifier.alpha(0.5f))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                Text(
                    text = listing.title.ifBlank { "Listing" },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall,
                )
                // This is an exact, case-sensitive match on "removed". Any other non-null reason
                // shows "No longer available".
                StatusChip(
                    label = if (item.unavailableReason == "removed") {
                        "Taken down"
                    } else {
                        "No longer available"
                    },
                    tone = ChipTone.Neutral,
                )
            }
            SaveListingButton(
                saved = true,
                title = listing.title.ifBlank {
                    "this listing"
                },
                onToggle = onRemove,
            )
        }
    }
}

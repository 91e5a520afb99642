/*
 * Shows the signed-in user's offers in two tabs, offers they made and offers they received,
 * reading both lists from the view model's shared uiState. The selected tab index decides which
 * list, loading flag and error the screen reads, and which view-model load call refresh makes.
 * Switching tabs, pulling down, or pressing retry on the error view all go through that one
 * refresh function. Each offer is drawn by OfferCard, and tapping a card passes the offer's id to
 * onNavigateToOfferHub.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.common.FormatUtils
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.SavedDataNote
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.showsSavedData
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.ListingThumbnail
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.OfferViewModel

/**
 * Draws one offer as a row: a listing thumbnail, then title, subtitle and status, then price and
 * weight on the right; isReceived only changes the subtitle text.
 */
@Composable
fun OfferCard(offer: ApiOffer, isReceived: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppCard(modifier = modifier, onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // When the offer has no listing, both the image URL and the title passed here are
            // null.
            ListingThumbnail(offer.listing?.imageUrl, offer.listing?.title)
            // weight(1f) gives this column all the width the thumbnail and price column leave
            // free, so long titles are cut with an ellipsis instead of pushing the price off the
            // card.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(
                    text = offer.listing?.title ?: "Listing",
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall
                )
                // For example, a received offer with a null buyer reads "From a buyer", while
                // every made offer reads "Your offer" whatever its buyer.
                Text(
                    text = if (isReceived) "From ${offer.buyer?.name ?: "a buyer"}" else "Your offer",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                OfferStatusChip(offer.status)
            }
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                // Price and weight are formatted by FormatUtils, and the weight gets the "kg"
                // unit.
                Text(text = FormatUtils.formatPrice(offer.price), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                Text(text = FormatUtils.formatQuantity(offer.weight, "kg"), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * The list position is the tab index: 0 is "Made" and 1 is "Received", which is why isReceived
 * tests selectedTab == 1.
 */
private val tabLabels = listOf("Made", "Received")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyOffersScreen(
    viewModel: OfferViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToOfferHub: (offerId: Int) -> Unit,
    onNavigateToMarketplace: (() -> Unit)? = null,
    initialTab: Int = 0
) {
    val uiState by viewModel.uiState.collectAsState()
    // The value survives recreation, but keying on initialTab resets it whenever the caller passes
    // a different initialTab; coerceIn clamps bad input, so 5 becomes 1 and -1 becomes 0.
    var selectedTab by rememberSaveable(initialTab) { mutableIntStateOf(initialTab.coerceIn(0, 1)) }
    val isReceived = selectedTab == 1
    // These values all come from the same tab flag, so the spinner, error and list never mix data
    // from the two tabs.
    val isLoading = if (isReceived) uiState.isLoadingReceivedOffers else uiState.isLoadingMyOffers
    val errorText = if (isReceived) uiState.receivedOffersError else uiState.myOffersError
    val offers = if (isReceived) uiState.receivedOffers else uiState.myOffers
    // These key strings must match savedKey below, which SavedDataNote receives.
    val showsSavedDataNow = showsSavedData(if (isReceived) "offers:received" else "offers:mine")
    val pullState = rememberPullToRefreshState()

    // Reloads the offers of the currently selected tab.
    fun refresh() {
        if (isReceived) viewModel.loadReceivedOffers() else viewModel.loadMyOffers()
    }

    // Keyed on selectedTab, this effect runs on first composition and again after every tab
    // change, so each switch reloads that tab's list.
    LaunchedEffect(selectedTab) { refresh() }

    Scaffold(
        topBar = { AppTopBar(title = "Offers", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The empty divider lambda removes the TabRow's default divider line.
            TabRow(
                selectedTabIndex = selectedTab,
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.primary,
                divider = {}
            ) {
                tabLabels.forEachIndexed { index, label ->
                    Tab(
                        selected = selectedTab == index,
                        onClick = { selectedTab = index },
                        text = { Text(label, style = MaterialTheme.typography.labelLarge) },
                        selectedContentColor = MaterialTheme.colorScheme.primary,
                        unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // The refresh indicator follows the current tab's loading flag, so it also shows
            // during loads started by a tab switch, not just by a pull.
            PullToRefreshBox(
                isRefreshing = isLoading,
                onRefresh = ::refresh,
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = pullState
            ) {
                // Branch order matters: the skeleton and the error view only replace the content
                // while the list is empty. A list that is already loaded stays on screen during a
                // reload, and stays on screen when that reload fails.
                when {
                    isLoading && offers.isEmpty() -> SkeletonList(Modifier.padding(Spacing.screen))
                    !errorText.isNullOrBlank() && offers.isEmpty() ->
                        ErrorState(errorText, Modifier.align(Alignment.Center), ::refresh)
                    // The marketplace button appears only on the Made tab, and only when a
                    // callback was supplied; passing a null label hides it.
                    offers.isEmpty() -> EmptyState(
                        if (isReceived) Icons.Default.Inbox else Icons.Default.LocalOffer,
                        if (isReceived) "No offers received" else "No offers made",
                        Modifier.align(Alignment.Center),
                        if (isReceived) "Offers from buyers will show up here once your listings get bids." else "Browse the marketplace and make your first offer to start negotiating.",
                        if (!isReceived && onNavigateToMarketplace != null) "Browse marketplace" else null,
                        onNavigateToMarketplace
                    )
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md)
                    ) {
                        val savedKey = if (isReceived) "offers:received" else "offers:mine"
                        if (showsSavedDataNow) {
                            // The note is the first list item, and its fixed string key cannot
                            // collide with the integer offer ids.
                            item(key = "saved-note") { SavedDataNote(savedKey) }
                        }
                        // Offer ids are the item keys, so they must be unique within the list,
                        // because LazyColumn throws on a duplicate key.
                        itemsIndexed(offers, key = { _, offer -> offer.id }) { index, offer ->
                            AnimatedEntrance(delayMillis = staggerDelay(index)) {
                                // The click handler captures this offer's id and hands it to
                                // onNavigateToOfferHub.
                                OfferCard(offer, isReceived, onClick = { onNavigateToOfferHub(offer.id) })
                            }
                        }
                    }
                }
            }
        }
    }
}

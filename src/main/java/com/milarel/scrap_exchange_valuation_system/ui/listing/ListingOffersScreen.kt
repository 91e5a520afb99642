/*
 * Renders the offers made on one listing as a Compose screen driven by OfferDetailViewModel's
 * state. The screen asks the view model to load offers for the listing, then redraws whenever the
 * state changes. The body shows exactly one of four views, chosen in order: a loading skeleton, an
 * error with retry, an empty message, or the offer list. Tapping a card hands that offer's id to
 * the caller's navigation callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.collectAsState
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay
import com.milarel.scrap_exchange_valuation_system.ui.offer.OfferCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.OfferDetailViewModel

/**
 * Shows all offers on a listing.
 * Loads offers when opened so the seller sees what's there or, if none, "No offers yet".
 */
@Composable
fun ListingOffersScreen(
    viewModel: OfferDetailViewModel,
    listingId: Int,
    onNavigateBack: () -> Unit,
    onNavigateToOfferHub: (Int) -> Unit  // called with the id of the selected offer
) {
    // collectAsState subscribes to the view model's state, so each new emission recomposes this
    // screen and re-reads the offers below.
    val state by viewModel.state.collectAsState()
    val offers = state.listingOffers

    // Keyed on listingId so loadListingOffers runs again only when a different listing is shown, not on
    // every recomposition.
    LaunchedEffect(listingId) {
        viewModel.loadListingOffers(listingId)
    }

    // The subtitle gives a pluralised count: one offer shows "1 offer", three show "3 offers", and
    // an empty list gives null, so no subtitle appears.
    Scaffold(
        topBar = {
            AppTopBar(
                title = "Offers on this listing",
                subtitle = if (offers.isNotEmpty()) "${offers.size} offer${if (offers.size == 1) "" else "s"}" else null,
                onBack = onNavigateBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Branches are tested top to bottom and the first match wins, so their order sets
            // which state takes priority.
            when {
                // The skeleton appears only while nothing is shown yet; a reload with offers
                // already present keeps the list visible instead of blanking it.
                state.isLoadingOffers && offers.isEmpty() ->
                    SkeletonList(Modifier.padding(Spacing.screen))
                // Errors replace the screen only when there are no offers to show. The later !!
                // relies on this non-blank check. Retry repeats the same loadListingOffers call as the
                // first load.
                !state.offersError.isNullOrBlank() && offers.isEmpty() ->
                    ErrorState(state.offersError!!, Modifier.align(Alignment.Center), onRetry = { viewModel.loadListingOffers(listingId) })
                // Reached only when no load is running with an empty list and there is no error
                // text, so this means the load finished with zero offers.
                offers.isEmpty() ->
                    EmptyState(
                        icon = Icons.Default.LocalOffer,
                        title = "No offers yet",
                        message = "When buyers make offers on this listing, they'll appear here.",
                        modifier = Modifier.align(Alignment.Center)
                    )
                else -> {
                    LazyColumn(
                        contentPadding = PaddingValues(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md)
                    ) {
                        // Keying by offer.id keeps each item's state tied to its offer when the
                        // list changes; Compose requires these keys to be unique within the list.
                        // The index gives later cards a longer entrance delay.
                        itemsIndexed(offers, key = { _, offer -> offer.id }) { index, offer ->
                            AnimatedEntrance(delayMillis = staggerDelay(index)) {
                                // Every card is drawn with isReceived set to true, and tapping it
                                // passes only the offer's id to navigation.
                                OfferCard(
                                    offer = offer,
                                    isReceived = true,
                                    onClick = { onNavigateToOfferHub(offer.id) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

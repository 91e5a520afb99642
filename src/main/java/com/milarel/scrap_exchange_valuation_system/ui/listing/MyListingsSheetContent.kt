/*
 * Builds the action callbacks for one listing's bottom sheet and passes them to
 * MyListingDetailContent. Most actions first set selectedListing to null and then hand the listing
 * to another state slot or to navigation, so that state drives the next dialog or screen. The
 * auction and feature actions stay null when the listing does not qualify.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import app.viewmodel.cancelFeatureRequest
import app.viewmodel.resetResult
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureRequest
import app.viewmodel.AuctionViewModel
import app.viewmodel.FeaturedUiState
import app.viewmodel.FeaturedViewModel

// Bottom-sheet content for the listing picked on the My Listings screen.
@Composable
internal fun ColumnScope.MyListingsSheetContent(
    auctionViewModel: AuctionViewModel?,
    listing: ApiListing,
    featuredState: FeaturedUiState?,
    featuredViewModel: FeaturedViewModel?,
    onNavigateToOffers: (Int) -> Unit,
    selectedListing: MutableState<ApiListing?>,
    listingToAuction: MutableState<ApiListing?>,
    listingToFeature: MutableState<ApiListing?>,
    listingToDelete: MutableState<ApiListing?>,
) {
    // Quantity is used ahead of weight, and 0.0 when both are null. For example, quantity 40.0
    // with weight 80.0 fails, and quantity null with weight 60.0 passes.
    val canSchedule = auctionViewModel != null &&
        listing.status == "ACTIVE" &&
        (listing.quantity ?: listing.weight ?: 0.0) >= 50.0
    // This is null when there is no featured state or no entry for this listing id. It is passed
    // on as featureRequest.
    val existingAuctionRequest = featuredState?.latest?.get(listing.id)
    val canFeature = featuredViewModel != null &&
        listing.status == "ACTIVE" &&
        listing.isActive != false &&
        listing.outcome == null

    // Keyed on listing, so the callback is rebuilt when the sheet shows another listing instead of
    // acting on the previous one.
    val onDelete = remember(listing) {
        {
            selectedListing.value = null
            listingToDelete.value = listing
        }
    }

    val onViewOffers = remember(onNavigateToOffers, listing) {
        {
            selectedListing.value = null
            onNavigateToOffers(listing.id)
        }
    }

    val onClose = remember { { selectedListing.value = null } }

    // Built for every listing. It does nothing when the view model is null and does not close the
    // sheet.
    val onUnfeature: () -> Unit = remember(featuredViewModel, listing) {
        { featuredViewModel?.cancelFeatureRequest(listing.id) }
    }

    var onScheduleAuction: (() -> Unit)? = null
    if (canSchedule) {
        onScheduleAuction = remember(listing) {
            {
                selectedListing.value = null
                listingToAuction.value = listing
            }
        }
    }

    var onFeatureListing: (() -> Unit)? = null
    if (canFeature) {
        onFeatureListing = remember(featuredViewModel, listing) {
            {
                selectedListing.value = null
                // The smart cast holds because canFeature required a non-null view model. The
                // result is reset before the listing is handed over.
                featuredViewModel.resetResult()
                listingToFeature.value = listing
            }
        }
    }

    val existingRequest: FeatureRequest? = existingAuctionRequest
    MyListingDetailContent(
        listing = listing,
        onDelete = onDelete,
        onViewOffers = onViewOffers,
        onClose = onClose,
        onAuction = onScheduleAuction,
        featureRequest = existingRequest,
        onFeature = onFeatureListing,
        onUnfeature = onUnfeature,
    )
}

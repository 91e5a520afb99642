/*
 * Collects the state and callbacks a listing detail sheet needs and passes them to
 * ListingDetailContent. Related listings load through produceState, keyed on the listing id, only
 * when a loader is supplied. The caller owns the MutableState holders for sheet visibility, the
 * offer dialog, the selected listing and the reported listing id, and the private helpers below
 * change them. Favorite, follow, seller-profile and report options come out null when their state
 * or callback is missing or the listing is the user's own.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.produceState
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.RelatedListings
import app.viewmodel.FavoritesUiState
import app.viewmodel.FavoritesViewModel
import app.viewmodel.MarketViewModel
import app.viewmodel.ReviewViewModel

/** Thin adapter: gathers detail-sheet state/actions and delegates to [ListingDetailContent]. */
@Composable fun ColumnScope.ListingDetailSheet(
    listing: ApiListing,
    currentUserId: Int,
    viewModel: MarketViewModel,
    favoritesViewModel: FavoritesViewModel?,
    favState: FavoritesUiState?,
    actions: ReviewViewModel?,
    loadRelated: (suspend (ApiListing) -> Result<RelatedListings>)?,
    onOpenSeller: ((Int) -> Unit)?,
    showSheet: MutableState<Boolean>,
    showOfferDialog: MutableState<Boolean>,
    selectedListing: MutableState<ApiListing?>,
    reportingListing: MutableState<Int?>,
) {
    // A null loader gives a null state; otherwise the state starts at Loading and the load
    // restarts whenever listing.id changes.
    val relatedState = loadRelated
        ?.let { produceState<RelatedState>(RelatedState.Loading, listing.id) { listing.loadRelatedState(it) } }
        ?.value
    // Ids at or below zero never count as a match, so user 0 viewing a listing whose userId is 0
    // gives false.
    val isOwnListing = currentUserId > 0 && listing.userId == currentUserId
    val onOffer = { showSheet.openOfferDialog(showOfferDialog) }
    val onDismiss = { showSheet.hideSheet() }
    // Unlike isOwnListing, this compares the ids without the positive check, so a userId of 0 on
    // both sides also gives null.
    val isFavorited =
        if (favState == null || listing.userId == currentUserId) null
        else favState.savedIds.contains(listing.id)
    val onToggleFavorite = { favoritesViewModel.toggleListingFavorite(listing) }
    // This is also null when the seller id is zero or negative.
    val isFollowingSeller =
        if (favState == null || listing.userId == currentUserId || listing.userId <= 0) null
        else favState.followedIds.contains(listing.userId)
    val onToggleFollowSeller = { favoritesViewModel.toggleSellerFavorite(listing) }
    val onOpenSellerProfile =
        if (onOpenSeller == null || listing.userId <= 0) null
        else { { onOpenSeller.openSellerProfile(listing, showSheet) } }
    // The failure callback is empty, so a related listing that fails to open shows no message
    // here, unlike in openListingById.
    val onSelectListing = { listingId: Int ->
        viewModel.launchAction(listingId, {}, { selectedListing.selectAndFavoriteListing(it, favoritesViewModel) })
    }
    // Reporting needs the review actions, a positive user id and a listing owned by someone else.
    val onReport = if (actions == null || currentUserId <= 0 || listing.userId == currentUserId) null
        else { { reportingListing.setReportingListing(listing) } }
    ListingDetailContent(
        listing = listing,
        isOwnListing = isOwnListing,
        onOffer = onOffer,
        onDismiss = onDismiss,
        isFavorited = isFavorited,
        onToggleFavorite = onToggleFavorite,
        isFollowingSeller = isFollowingSeller,
        onToggleFollowSeller = onToggleFollowSeller,
        onOpenSellerProfile = onOpenSellerProfile,
        relatedState = relatedState,
        onSelectListing = onSelectListing,
        onReport = onReport,
    )
}

/** Closes the sheet and opens the offer dialog. */
private fun MutableState<Boolean>.openOfferDialog(showOfferDialog: MutableState<Boolean>) {
    // The sheet closes first, so only the dialog is left showing.
    value = false; showOfferDialog.value = true
}

/** Closes the sheet and opens the seller's profile. */
private fun ((Int) -> Unit).openSellerProfile(listing: ApiListing, showSheet: MutableState<Boolean>) {
    // The sheet is hidden before the callback runs, so it is already closed when the profile
    // opens.
    showSheet.value = false
    invoke(listing.userId)
}

/** Closes the detail sheet. */
private fun MutableState<Boolean>.hideSheet() {
    value = false
}

/** Toggles following [listing]'s seller on [this] favorites view model. */
private fun FavoritesViewModel?.toggleSellerFavorite(listing: ApiListing) {
    // Reads the current followed set and requests the opposite; for example, seller 7 found in
    // followedIds becomes setSellerFavorited(7, false, null). Does nothing on a null view model.
    this?.apply { setSellerFavorited(listing.userId, !state.value.followedIds.contains(listing.userId), null) }
}

/** Selects [listing] and passes it on to [favoritesViewModel]. */
private fun MutableState<ApiListing?>.selectAndFavoriteListing(listing: ApiListing, favoritesViewModel: FavoritesViewModel?) {
    value = listing; favoritesViewModel?.updateListingState(listing)
}

/** Marks [listing]'s id as the object of an open report dialog. */
private fun MutableState<Int?>.setReportingListing(listing: ApiListing) { value = listing.id }

/** Saves or unsaves [listing] depending on its current saved state in [favoritesViewModel]. */
private fun FavoritesViewModel?.toggleListingFavorite(listing: ApiListing) {
    // Makes the same flip as the seller toggle, but checks savedIds against the listing id.
    this?.apply { setListingSaved(listing.id, !state.value.savedIds.contains(listing.id), null) }
}

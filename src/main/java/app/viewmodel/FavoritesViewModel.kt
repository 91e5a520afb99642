package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.repository.FavoritesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Owns the favorites state. Mutations are applied to the local state first,
 * then handed to a background task.
 */
class FavoritesViewModel(
    val repository: FavoritesRepository
) : ViewModel() {

    /**
     * Writable state for the task classes; the UI reads the read-only state view.
     */
    val mutableState = MutableStateFlow(FavoritesUiState())
    val state: StateFlow<FavoritesUiState> = mutableState.asStateFlow()

    /**
     * Dropping the error also drops any pending undo.
     */
    fun clearError() = mutableState.update { it.copy(error = null, undo = null) }

    /** Launches [action] in the view model scope with the crash handler. */
    private fun launchTask(action: suspend () -> Unit) {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            action()
        }
    }

    fun selectDealer(dealerId: Int) {
        val current = mutableState.value.dealer
        val loadedDealer = if (current is UiLoadState.Loaded) current.data else null
        // Reset to Idle only when a different dealer, or none, is loaded. Reselecting the loaded
        // dealer keeps it shown while the task runs.
        if (loadedDealer == null || loadedDealer.id != dealerId) {
            mutableState.update { d -> d.copy(dealer = UiLoadState.Idle) }
        }
        launchTask(DealerFavoriteToggle(this, dealerId))
    }

    fun deleteFollowedDealer(dealerId: Int) {
        // The error is cleared together with setting isLoading, so a stale error never shows
        // beside the spinner.
        mutableState.update { d -> d.copy(dealers = d.dealers.copy(isLoading = true, error = null)) }
        launchTask(FollowedDealersCoroutine(this, dealerId))
    }

    fun deleteSavedListing(listingId: Int) {
        mutableState.update { d -> d.copy(listings = d.listings.copy(isLoading = true, error = null)) }
        launchTask(SavedListingsPageLoader(this, listingId))
    }

    fun onFavoriteEvent(event: FavoriteEvent) {
        // Any earlier error and undo are discarded before a new event is handled.
        clearError()
        when (event) {
            is FavoriteEvent.ListService -> setListingSaved(event.listingId, true, CallbackInvoker(this, 0))
            is FavoriteEvent.ToggleDealer -> setSellerFavorited(event.dealerId, true, CallbackInvoker(this, 1))
        }
    }

    fun setListingSaved(listingId: Int, saved: Boolean, onReconcile: () -> Unit) {
        // The snapshot is taken before the optimistic change and passed to the task.
        val snapshot = mutableState.value
        mutableState.update { d ->
            val ids = if (saved) d.savedIds + listingId else d.savedIds - listingId
            // Saving keeps the listings page unchanged. Unsaving removes the row at once.
            val items = if (saved) d.listings
            else d.listings.copy(items = d.listings.items.filter { it.listingId != listingId })
            d.copy(savedIds = ids, listings = items)
        }
        launchTask(ToggleFavoriteAction(this, listingId, saved, onReconcile, snapshot))
    }

    fun setSellerFavorited(sellerId: Int, favorited: Boolean, onReconcile: () -> Unit) {
        val snapshot = mutableState.value
        mutableState.update { d ->
            val ids = if (favorited) d.followedIds + sellerId else d.followedIds - sellerId
            val dealers = if (favorited) d.dealers
            else d.dealers.copy(items = d.dealers.items.filter { it.dealerId != sellerId })
            val current = d.dealer
            val loadedDealer = if (current is UiLoadState.Loaded) current.data else null
            // Only a loaded detail for this same dealer mirrors the change. Unfavoriting sets
            // followed to null, not false.
            val dealer = if (loadedDealer != null && loadedDealer.id == sellerId) {
                UiLoadState.Loaded(loadedDealer.copy(
                    isFavorited = favorited,
                    followed = if (favorited) true else null
                ))
            } else {
                d.dealer
            }
            d.copy(followedIds = ids, dealers = dealers, dealer = dealer)
        }
        launchTask(FollowDealer(this, sellerId, favorited, onReconcile, snapshot))
    }

    /**
     * Optimistically updates the alert setting of a followed dealer locally,
     * then launches the server update.
     */
    fun setDealerFollowed(sellerId: Int, followed: Boolean) {
        val snapshot = mutableState.value
        mutableState.update { d ->
            val items = d.dealers.items.map {
                // The followed flag is stored as alertsEnabled on the list item.
                if (it.dealerId == sellerId) it.copy(alertsEnabled = followed) else it
            }
            val current = d.dealer
            val loadedDealer = if (current is UiLoadState.Loaded) current.data else null
            d.copy(
                dealers = d.dealers.copy(items = items),
                dealer = if (loadedDealer != null && loadedDealer.id == sellerId) {
                    UiLoadState.Loaded(loadedDealer.copy(followed = followed))
                } else d.dealer
            )
        }
        launchTask(SetDealerAlerts(this, sellerId, followed, snapshot))
    }

    /** Syncs the saved and followed ids with the flags carried by [listing]. */
    fun updateListingState(listing: ApiListing) {
        mutableState.update { d ->
            d.copy(
                savedIds = when (listing.isSaved) {
                    true -> d.savedIds + listing.id
                    false -> d.savedIds - listing.id
                    null -> d.savedIds
                },
                followedIds = when (listing.isSellerFavorited) {
                    // Followed ids are keyed by the listing's userId, the seller.
                    true -> d.followedIds + listing.userId
                    false -> d.followedIds - listing.userId
                    null -> d.followedIds
                }
            )
        }
    }
}

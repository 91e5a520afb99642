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
    internal val favoritesRepository get() = repository
    /** Names the tasks in this package use for the state. */
    internal val _state get() = mutableState
    internal val _uiState get() = mutableState

    /**
     * Dropping the error also drops any pending undo.
     */
    fun clearError() = mutableState.update { it.copy(error = null, undo = null) }

    /** Launches [action] in the view model scope with the crash handler. */
    internal fun launchTask(action: suspend () -> Unit) {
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
        launchTask { followedDealersCoroutine(this, dealerId) }
    }

    fun deleteSavedListing(listingId: Int) {
        mutableState.update { d -> d.copy(listings = d.listings.copy(isLoading = true, error = null)) }
        launchTask { SavedListingsPageLoader(listingId) }
    }

    fun onFavoriteEvent(event: TargetRef) {
        // Any earlier error and undo are discarded before a new event is handled.
        clearError()
        when (event) {
            is ListingId -> setListingSaved(event.value, true, CallbackInvoker(this, 0))
            is DealerId -> setSellerFavorited(event.value, true, CallbackInvoker(this, 1))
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
        launchTask { ToggleFavoriteAction(this, listingId, saved, onReconcile, snapshot)() }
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
            // newListingAlerts to null, not false.
            val dealer = if (loadedDealer != null && loadedDealer.id == sellerId) {
                UiLoadState.Loaded(loadedDealer.copy(
                    isFavorited = favorited,
                    newListingAlerts = if (favorited) true else null
                ))
            } else {
                d.dealer
            }
            d.copy(followedIds = ids, dealers = dealers, dealer = dealer)
        }
        launchTask { FollowDealer(sellerId, favorited, onReconcile, snapshot) }
    }

    /**
     * Optimistically updates the alert setting of a followed dealer locally,
     * then launches the server update.
     */
    fun setDealerFollowed(sellerId: Int, followed: Boolean) {
        val snapshot = mutableState.value
        mutableState.update { d ->
            val items = d.dealers.items.map {
                // The followed flag is stored as newListingAlerts on the list item.
                if (it.dealerId == sellerId) it.copy(newListingAlerts = followed) else it
            }
            val current = d.dealer
            val loadedDealer = if (current is UiLoadState.Loaded) current.data else null
            d.copy(
                dealers = d.dealers.copy(items = items),
                dealer = if (loadedDealer != null && loadedDealer.id == sellerId) {
                    UiLoadState.Loaded(loadedDealer.copy(newListingAlerts = followed))
                } else d.dealer
            )
        }
        launchTask { setDealerAlerts(sellerId, followed, snapshot) }
    }

    // The list and toggle actions the favorites, dealer and listing screens call, written from
    // those callers on the tasks above.
    val uiState: StateFlow<FavoritesUiState> get() = state

    /** Reloads the saved and followed ids after sign-in. */
    fun refetch() = launchTask { loadFavoriteIdsCoroutine(this) }

    /** The job startRealtime runs while signed in. */
    private var realtimeJob: kotlinx.coroutines.Job? = null

    /** While signed in, the favorite ids are fetched again after each reconnect (the shell starts it on sign-in). */
    fun startRealtime() {
        realtimeJob?.cancel()
        realtimeJob = viewModelScope.launch(CrashReporter.coroutineHandler) {
            com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor.recoveries.collect { if (it > 0) refetch() }
        }
    }

    /** Stops the reconnect refetches (the shell stops them on sign-out). */
    fun stopRealtime() {
        realtimeJob?.cancel()
        realtimeJob = null
    }

    fun loadSavedListings(page: Int) {
        mutableState.update { d -> d.copy(listings = d.listings.copy(isLoading = true, error = null)) }
        launchTask { SavedListingsPageLoader(page) }
    }

    fun loadFollowedDealers(page: Int) {
        mutableState.update { d -> d.copy(dealers = d.dealers.copy(isLoading = true, error = null)) }
        launchTask { followedDealersCoroutine(this, page) }
    }

    /** Appends the next page; paging appends (see SavedListingsPageLoader). */
    fun loadMoreSaved() {
        val listings = mutableState.value.listings
        if (listings.hasNext && !listings.isLoading) loadSavedListings(listings.page + 1)
    }

    fun loadMoreDealers() {
        val dealers = mutableState.value.dealers
        if (dealers.hasNext && !dealers.isLoading) loadFollowedDealers(dealers.page + 1)
    }

    fun refresh() {
        loadSavedListings(1)
        loadFollowedDealers(1)
        launchTask { loadSettings() }
    }

    fun removeSavedListing(listingId: Int) = setListingSaved(listingId, false) {}

    fun unfollowDealer(dealerId: Int) = setSellerFavorited(dealerId, false) {}

    fun toggleListingFavorite(listing: ApiListing) =
        setListingSaved(listing.id, !mutableState.value.savedIds.contains(listing.id)) {}

    /** Follows or unfollows a dealer, flipping the current followed state. */
    fun toggleDealer(dealerId: Int) =
        setSellerFavorited(dealerId, !mutableState.value.followedIds.contains(dealerId)) {}

    /** Drops the shown message once it has been seen. */
    fun clearMessage() = mutableState.update { it.copy(message = null) }

    fun setNewListingAlerts(dealerId: Int, enabled: Boolean) = setDealerFollowed(dealerId, enabled)

    fun setAlerts(dealerId: Int, enabled: Boolean) = setDealerFollowed(dealerId, enabled)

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

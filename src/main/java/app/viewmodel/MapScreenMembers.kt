package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Members of MapViewModel that only the map screen calls (written from its callers in ui/map).

/** Shows only favourite dealers, or all again; the shown list is re-filtered at once. */
fun MapViewModel.toggleShowFavoritesOnly() {
    _state.update { it.copy(showFavoritesOnly = !it.showFavoritesOnly) }
    applyFavoriteFilter()
}

/**
 * Favourites or un-favourites [dealerId] on the server. The server's answer is shown on the open
 * profile, and the dealer search reloads so the pins and the favourites filter follow it.
 */
fun MapViewModel.toggleFavorite(dealerId: Int) {
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        when (val result = repository.toggleFavorite(dealerId)) {
            is ApiResult.Success -> {
                val favorited = result.data.favorited
                _state.update {
                    it.copy(
                        isFavorited = favorited,
                        selectedDealer = it.selectedDealer?.takeIf { d -> d.id == dealerId }
                            ?.copy(isFavorited = favorited) ?: it.selectedDealer,
                    )
                }
                updateSearchArea()
            }
            is ApiResult.Error -> _state.update { it.copy(profileError = result.error.getUserMessage()) }
            ApiResult.Loading -> Unit
        }
    }
}

/** Adds a review of [dealerId]; on success the profile reloads so the review shows. */
fun MapViewModel.submitReview(dealerId: Int, rating: Int, comment: String, onResult: (Boolean) -> Unit) {
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        when (val result = repository.addReview(dealerId, rating, comment)) {
            is ApiResult.Success -> {
                onResult(true)
                selectItem(dealerId)
            }
            is ApiResult.Error -> {
                _state.update { it.copy(profileError = result.error.getUserMessage()) }
                onResult(false)
            }
            ApiResult.Loading -> Unit
        }
    }
}

/** Deletes a saved place, then reloads the saved places. */
fun MapViewModel.removeLocation(locationId: Int) {
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        when (val result = repository.removeLocation(locationId)) {
            is ApiResult.Success -> refresh()
            is ApiResult.Error -> _state.update { it.copy(locationsError = result.error.getUserMessage()) }
            ApiResult.Loading -> Unit
        }
    }
}

/*
 * Loads and deletes the seller's listings through listingRepository on the view model scope,
 * writing each outcome into _uiState. A delete calls fetchOverview only after it succeeds, so the
 * two share the isFetchingListings, overview and overviewError fields. A repository error becomes
 * a user message through getUserMessage, and any other result only lowers the busy flag.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Loads the seller's listings overview (counts, leads and the listings of each status). */
fun ListingEditorViewModel.fetchOverview() {
    // The flag is raised and the old error cleared before the launch, so the screen shows loading
    // at once.
    _uiState.update { it.copy(isFetchingListings = true, overviewError = null) }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        when (val result = listingRepository.getListingsOverview()) {
            is ApiResult.Success -> _uiState.update { it.copy(isFetchingListings = false, overview = result.data) }
            is ApiResult.Error -> _uiState.update { it.copy(isFetchingListings = false, overviewError = result.error.getUserMessage()) }
            else -> _uiState.update { it.copy(isFetchingListings = false) }
        }
    }
}

/** Deletes one of the seller's listings, then reloads the overview; isDeleting holds meanwhile. */
fun ListingEditorViewModel.deleteListing(listingId: Int) {
    // The previous error is cleared here so a stale message doesn't outlive a new attempt.
    _uiState.update { it.copy(isDeleting = true, error = null) }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        when (val result = listingRepository.deleteListing(listingId)) {
            is ApiResult.Success -> {
                _uiState.update { it.copy(isDeleting = false) }
                // Reloading only after success means a failed delete leaves the shown overview as
                // it was.
                fetchOverview()
            }
            is ApiResult.Error -> _uiState.update { it.copy(isDeleting = false, error = result.error.getUserMessage()) }
            else -> _uiState.update { it.copy(isDeleting = false) }
        }
    }
}

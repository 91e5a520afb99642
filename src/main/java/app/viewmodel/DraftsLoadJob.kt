/*
 * Fetches the current user's drafts for ListingViewModel, setting isLoading and clearing error
 * first; every outcome lowers isLoading again.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun ListingViewModel.runDraftsLoad() {
    _state.update { it.copy(isLoading = true, error = null) }
    // On failure, the drafts already in state are kept next to the error text.
    when (val result = repository.getMyDrafts()) {
        is ApiResult.Success -> _state.update { it.copy(drafts = result.data, isLoading = false) }
        is ApiResult.Error -> _state.update { it.copy(isLoading = false, error = result.error.getUserMessage()) }
        ApiResult.Loading -> _state.update { it.copy(isLoading = false) }
    }
}

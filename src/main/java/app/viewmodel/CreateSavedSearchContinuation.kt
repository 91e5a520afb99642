/*
 * Saves a new search through the view model's repository and stores the saved item with a
 * confirmation message. It reloads the list only after a successful save.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest
import kotlinx.coroutines.flow.update

internal suspend fun SavedSearchViewModel.createSavedSearch(request: SavedSearchRequest) {
    var shouldReload = false
    when (val result = repository.create(request)) {
        is ApiResult.Success -> {
            shouldReload = true
            state.update {
                it.copy(
                    isSaving = false,
                    saved = result.data,
                    message = "Saved. We'll tell you when something new matches."
                )
            }
        }
        is ApiResult.Error -> state.update { it.copy(isSaving = false, message = result.error.userMessage) }
        ApiResult.Loading -> Unit
    }
    // This runs after the state update, so the saved item and message are already set when the
    // reload starts.
    if (shouldReload) load()
}

/*
 * Saves a search through the saved-search view model's repository, records the outcome in its
 * state and calls load() after a successful save.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest
import kotlinx.coroutines.flow.update

class SaveSearchAction(
    private val viewModel: SavedSearchViewModel,
    private val request: SavedSearchRequest,
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.create(request)
        // Both outcomes clear isSaving; a Loading result leaves the state unchanged.
        viewModel.state.update { st ->
            when (result) {
                is ApiResult.Success -> st.copy(
                    isSaving = false,
                    saved = result.data,
                    message = "Saved. We'll tell you when something new matches."
                )
                is ApiResult.Error -> st.copy(
                    isSaving = false,
                    message = result.error.getUserMessage()
                )
                ApiResult.Loading -> st
            }
        }
        // The reload runs only after the state update, so the success message is already set.
        if (result is ApiResult.Success) viewModel.load()
    }
}

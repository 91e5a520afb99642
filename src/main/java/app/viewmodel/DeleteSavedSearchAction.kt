/*
 * Deletes one saved search through the view model's repository. Only a failed deletion touches
 * state: it puts the passed-in list back as loaded and shows the error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch
import kotlinx.coroutines.flow.update

internal class DeleteSavedSearchAction(
    private val viewModel: SavedSearchViewModel,
    private val savedSearchId: Int,
    private val searches: List<SavedSearch>,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.repository.delete(savedSearchId)) {
            is ApiResult.Error -> viewModel.state.update {
                // The restored list is the one given at construction, which replaces whatever list
                // the state held at that moment.
                it.copy(
                    searches = LoadedState(searches),
                    message = result.error.userMessage,
                )
            }

            is ApiResult.Loading -> { /* no-op */ }
            is ApiResult.Success -> { /* no-op */ }
        }
    }
}

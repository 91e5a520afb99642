/*
 * Deletes a saved search through the repository; if the call fails, the passed list is written
 * back as loaded and the error text is shown, otherwise state stays as it is.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun SavedSearchViewModel.deleteSavedSearch(
    savedSearchId: Int,
    searches: List<SavedSearch>,
) =
    when (val result = repository.delete(savedSearchId)) {
        is ApiResult.Error -> state.update {
            it.copy(searches = LoadedState(searches), message = result.error.getUserMessage())
        }
        else -> Unit
    }

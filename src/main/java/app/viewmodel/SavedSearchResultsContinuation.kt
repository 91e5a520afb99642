package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

// Loads the results of a saved search into state.
private suspend fun SavedSearchViewModel.loadResults(searchId: Int) {
        // An error replaces any earlier results with its message, and Loading leaves results as
        // they were.
        when (val result = repository.results(searchId)) {
            is ApiResult.Success -> state.update { it.copy(results = LoadedState(result.data)) }
            is ApiResult.Error -> state.update { it.copy(results = ErrorMessage(result.error.userMessage)) }
            ApiResult.Loading -> Unit
        }
    }

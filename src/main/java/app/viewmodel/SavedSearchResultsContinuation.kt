package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

// Loads the results of a saved search into state.
fun SavedSearchViewModel.loadResults(searchId: Int) { viewModelScope.launch(CrashReporter.coroutineHandler) {
        // An error replaces any earlier results with its message, and Loading leaves results as
        // they were.
        when (val result = repository.results(searchId)) {
            is ApiResult.Success -> state.update { it.copy(results = LoadedState(result.data)) }
            is ApiResult.Error -> state.update { it.copy(results = ErrorMessage(result.error.userMessage)) }
            ApiResult.Loading -> Unit
        }
    } }

/** SavedSearchViewModel.deleteSearch launches this: it loads the results of [searchId]. */
class SavedSearchResultsContinuation(
    private val viewModel: SavedSearchViewModel,
    private val searchId: Int,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.loadResults(searchId)
}

/** The saved-search transforms SavedSearchViewModel.mapSearch applies. */
object SavedSearchMappers {
    /** Opening a search resets its new-match count. */
    @JvmStatic
    fun clearNewMatches(search: com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch) = search.copy(newMatches = 0)
}

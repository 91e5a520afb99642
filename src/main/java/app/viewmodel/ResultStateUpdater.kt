/*
 * Runs an API call and folds its result into the sections UI state, but only if the predicate
 * accepts the state at update time. On success, the reducer gets the data wrapped in LoadedState.
 * On error, it gets ErrorState, unless the part picked by stateFilter is already loaded.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal suspend inline fun <reified T> MutableStateFlow<SectionsUiState>.updateResultState(
    crossinline source: suspend () -> ApiResult<T>,
    crossinline predicate: (SectionsUiState) -> Boolean,
    crossinline reducer: (SectionsUiState, Any) -> SectionsUiState,
    crossinline stateFilter: (SectionsUiState) -> Any?
) {
    // The call runs outside update because update may re-run its lambda, which must not repeat the
    // request.
    val result = source()
    update { state ->
        if (!predicate(state)) return@update state
        when (result) {
            is ApiResult.Success -> reducer(state, LoadedState(result.data))
            // Already loaded content is kept; only the error message is shown.
            is ApiResult.Error -> if (stateFilter(state) is LoadedState<*>) {
                state.copy(message = result.error.userMessage)
            } else {
                reducer(state, ErrorState(result.error.userMessage))
            }
            is ApiResult.Loading -> state
        }
    }
}

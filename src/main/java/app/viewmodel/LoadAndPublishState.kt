/*
 * Runs a loader and turns its result into a loaded or error content state. The caller's reducer
 * then decides where that state goes in the trust UI state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun <T> TrustViewModel.loadAndPublish(
    loader: suspend () -> ApiResult<T>,
    reducer: (TrustUiState, ContentState<T>) -> TrustUiState,
) {
    val loadState: ContentState<T> = when (val result = loader.invoke()) {
        is ApiResult.Success -> LoadedState(result.data)
        is ApiResult.Error -> ErrorState(result.error.getUserMessage())
        // Loading is not a final answer, so the function returns without touching the state.
        ApiResult.Loading -> return
    }
    _state.update { s -> reducer(s, loadState) }
}

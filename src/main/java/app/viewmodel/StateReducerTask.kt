/*
 * Merges the outcome of one fetch into shared UI state through MutableStateFlow.update, which
 * reruns its lambda if another writer changes the value first, so no concurrent update is lost; a
 * Loading result leaves the state unchanged.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * One suspend load: fetch [source], then fold the result into [stateFlow] via [reducer] while [filter]
 * accepts the current state. On error, data already loaded (as reported by [hasData]) is kept and only
 * the action error is set.
 */
class StateReducerTask<T>(
    private val stateFlow: MutableStateFlow<SectionedUiState>,
    private val source: suspend () -> ApiResult<T>,
    private val reducer: (SectionedUiState, ContentState<T>) -> SectionedUiState,
    private val hasData: (SectionedUiState) -> ContentState<*>?,
    private val filter: (SectionedUiState) -> Boolean,
) {
    suspend fun run() {
        // The suspending fetch runs before update because the update lambda may run more than once
        // and cannot suspend.
        val finalResult = source()
        stateFlow.update { current ->
            if (!filter(current)) {
                current
            } else when (finalResult) {
                is ApiResult.Loading -> current
                is ApiResult.Success -> reducer(current, LoadedState(finalResult.data))
                is ApiResult.Error -> if (hasData(current) !is LoadedState) {
                    reducer(current, ErrorMessage(finalResult.error.getUserMessage()))
                } else {
                    current.copy(actionError = finalResult.error.getUserMessage())
                }
            }
        }
    }
}

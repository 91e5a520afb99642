/*
 * Fetches events of one type for LearnViewModel and stores the result as the impact content state,
 * unless the selected scope has changed in the meantime.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage

private suspend fun LearnViewModel.loadEvents(eventType: String) {
        val result = repository.getEvents(
            type = eventType,
            limit = if (eventType == "local") 50 else 500,
        )
        // The scope check runs inside update against the state at write time, so a slow earlier
        // fetch cannot overwrite a newer scope.
        _state.update { current ->
            // Results for a scope that is no longer selected are dropped.
            if (current.eventScope != eventType) return@update current
            when (result) {
                is ApiResult.Success -> current.copy(impact = ContentState.Success(result.data))
                is ApiResult.Error -> current.copy(impact = ContentState.Error(result.error.userMessage))
                // A Loading result leaves the state unchanged.
                ApiResult.Loading -> current
            }
        }
    }

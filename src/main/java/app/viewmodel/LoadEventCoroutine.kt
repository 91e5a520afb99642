/*
 * Loads one event by id from the repository into the community view state, either as loaded data
 * or as a user-facing error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

suspend fun CommunityViewModel.loadEventCoroutine(id: Int) {
    // A Loading result leaves the state untouched.
    when (val result = repository.getEvent(id)) {
        is ApiResult.Loading -> {}
        is ApiResult.Success -> updateState { copy(event = LoadedState(result.data)) }
        is ApiResult.Error -> updateState { copy(event = ErrorState(result.error.getUserMessage())) }
    }
}

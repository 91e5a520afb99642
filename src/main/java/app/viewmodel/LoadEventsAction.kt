/*
 * Fetches events for one scope and stores them as stories.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage

internal suspend fun CommunityViewModel.loadEvents(type: String) {
    // The local scope asks for 50 events; any other type asks for 500.
    val result = repository.getEvents(type, if (type == "local") 50 else 500)
    // A response is dropped if eventScope no longer matches the requested type, so a late fetch
    // cannot overwrite a newer scope.
    state.update { current ->
        if (current.eventScope != type) current else when (result) {
            is ApiResult.Success -> current.copy(stories = LoadedState(result.data))
            is ApiResult.Error -> current.copy(stories = ErrorState(result.error.userMessage))
            ApiResult.Loading -> current
        }
    }
}

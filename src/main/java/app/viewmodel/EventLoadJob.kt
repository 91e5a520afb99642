package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

/**
 * Loads one event and stores it, or its error message, in the UI state.
 */
internal class EventLoadJob(private val owner: LearnViewModel, private val eventId: Int) {
    suspend operator fun invoke() {
        // No loading state is set here; the event state changes only once the call returns.
        val result = owner.repository.getEvent(eventId)
        when (result) {
            is ApiResult.Success -> owner.uiState.update { it.copy(event = LoadedState(result.data)) }
            is ApiResult.Error -> owner.uiState.update { it.copy(event = ErrorMessage(result.error.getUserMessage())) }
            // Loading leaves the event state as it was.
            ApiResult.Loading -> {}
        }
    }
}

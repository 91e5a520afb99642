/*
 * Fetches the user's own feedback through the updates repository and writes the outcome into the
 * announcements UI state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal suspend fun AnnouncementsViewModel.loadFeedbackContinuation() {
        when (val res = updatesRepository.myFeedback()) {
            is ApiResult.Success -> {
                _uiState.update { current -> current.copy(myFeedback = LoadedState(res.data)) }
            }
            is ApiResult.Error -> _uiState.update {
                // An error only shows when no feedback was loaded before; a loaded list stays
                // visible.
                if (it.myFeedback is LoadedState) it
                else it.copy(myFeedback = ErrorMessage(res.error.getUserMessage()))
            }
            ApiResult.Loading -> Unit
        }
    }

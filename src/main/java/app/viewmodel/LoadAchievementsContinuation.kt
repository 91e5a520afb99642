/*
 * Fetches achievements through the activity repository and writes the outcome into the view
 * model's state flow, as a suspend extension of that view model.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal suspend fun ActivityViewModel.loadAchievementsContinuation() {
        when (val res = activityRepository.getAchievements()) {
            is ApiResult.Success -> {
                _stateFlow.update { current -> current.copy(achievements = LoadedState(res.data)) }
            }
            is ApiResult.Error -> _stateFlow.update {
                // A failure keeps an already loaded list rather than replacing it with an error.
                if (it.achievements is LoadedState) it
                else it.copy(achievements = ErrorMessage(res.error.getUserMessage()))
            }
            ApiResult.Loading -> Unit
        }
    }

package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

// The result is applied only while its query is still the current one, so a slow
// response can't overwrite the period or role requested later.
internal suspend fun ActivityViewModel.loadEarnings(query: EarningsQuery) {
        // Each branch returns current unchanged when state's earningsQuery differs from this
        // query. Loading never touches state.
        when (val result = activityRepository.getEarnings(query.period, query.role)) {
            is ApiResult.Success -> state.update { current ->
                if (current.earningsQuery != query) current else current.copy(earnings = LoadedState(result.data))
            }
            is ApiResult.Error -> state.update { current ->
                if (current.earningsQuery != query) current else current.copy(earnings = ErrorMessage(result.error.userMessage))
            }
            ApiResult.Loading -> Unit
        }
    }

/*
 * Requests an earnings export from the repository and writes the outcome into the activity state,
 * ending the refresh and storing either the pending export or an error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun ActivityViewModel.exportEarnings(request: EarningsQuery) {
    val result = repository.exportEarnings(request.period, request.role)
    _state.update { state ->
        when (result) {
            is ApiResult.Success -> state.copy(isRefreshing = false, pendingExport = result.data)
            is ApiResult.Error -> state.copy(isRefreshing = false, message = result.error.getUserMessage())
            // A Loading result leaves the state untouched, including isRefreshing.
            ApiResult.Loading -> state
        }
    }
}

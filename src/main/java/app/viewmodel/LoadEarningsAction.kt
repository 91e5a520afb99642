/*
 * Fetches earnings for one period and role and stores the outcome in the activity state as Loaded
 * or Error.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

class LoadEarningsAction(
    private val viewModel: ActivityViewModel,
    private val request: EarningsQuery,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.repository.getEarnings(request.period, request.role)) {
            is ApiResult.Success -> viewModel.mutableState.update { current ->
                if (current.earningsQuery == request) {
                    current.copy(earnings = LoadState.Loaded(result.data))
                } else {
                    current
                }
            }

            is ApiResult.Error -> viewModel.mutableState.update { current ->
                if (current.earningsQuery == request) {
                    current.copy(earnings = LoadState.Error(result.error.userMessage))
                } else {
                    current
                }
            }

            ApiResult.Loading -> Unit
        }
    }
}

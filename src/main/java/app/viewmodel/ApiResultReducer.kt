/*
 * Runs one API call for the auction view model and lets a caller-supplied reducer write the result
 * into that model's state as LoadedState or ErrorMessage.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal class ApiResultReducer<T>(
    private val owner: AuctionViewModel,
    private val apiCall: suspend () -> ApiResult<T>,
    private val reducer: (AuctionUiState, ContentState<T>) -> AuctionUiState
) {
    suspend fun invoke() {
        // Loading leaves state untouched.
        when (val result = apiCall()) {
            is ApiResult.Loading -> return
            is ApiResult.Success -> owner.state.update { reducer(it, LoadedState(result.data)) }
            is ApiResult.Error -> owner.state.update { reducer(it, ErrorMessage(result.error.getUserMessage())) }
        }
    }
}

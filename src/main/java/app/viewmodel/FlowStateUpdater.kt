/*
 * Awaits one suspending result, then merges it into the auction UI state through the caller's
 * collector as a loaded or error load state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage

internal suspend fun AuctionViewModel.updateFlowState(source: suspend () -> ApiResult<*>, collector: (AuctionUiState, LoadState<*>) -> AuctionUiState) {
    val result = source()
    mutableState.update { state ->
        when (result) {
            is ApiResult.Success -> collector(state, LoadedState(result.data))
            is ApiResult.Error -> collector(state, ErrorState(result.error.userMessage))
            // Loading leaves the state unchanged, so the collector never runs.
            ApiResult.Loading -> state
        }
    }
}

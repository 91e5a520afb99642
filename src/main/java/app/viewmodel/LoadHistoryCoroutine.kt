/*
 * Fetches scan history into liveGuessState, publishing a loading state first and then either the
 * scan list or a user-facing error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

suspend fun AnalysisViewModel.loadHistory() {
        // Replacing the whole state drops any earlier scans or error while the request runs.
        liveGuessState.value = HistoryUiState(isLoading = true)
        when (val result = repository.getHistory()) {
            is ApiResult.Success -> liveGuessState.value =
                HistoryUiState(
                    isLoading = false,
                    scans = result.data.scans
                )

            is ApiResult.Error -> liveGuessState.value =
                HistoryUiState(isLoading = false, error = result.error.getUserMessage())

            is ApiResult.Loading -> Unit
        }
    }

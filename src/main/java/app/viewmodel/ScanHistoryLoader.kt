/*
 * Loads scan history into the view model's uiState, first publishing a loading state and then
 * replacing the whole state with either the fetched scans or a user-facing error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

class ScanHistoryLoader(private val viewModel: HistoryViewModel) {
    suspend fun load() {
        viewModel.uiState.value = HistoryUiState(isLoading = true)
        // A Loading result changes nothing, so the isLoading state stays shown.
        when (val result = viewModel.analysisRepository.getHistory()) {
            is ApiResult.Success -> viewModel.uiState.value = HistoryUiState(scans = result.data.scans)
            is ApiResult.Error -> viewModel.uiState.value = HistoryUiState(error = result.error.getUserMessage())
            is ApiResult.Loading -> {}
        }
    }
}

/*
 * Runs one image analysis through the history view model's repository and publishes the loading
 * state, then the result or error, replacing the whole state each time.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

class AnalyzeImagesAction2(
    private val viewModel: HistoryViewModel,
    private val files: List<ByteArray>,
    private val category: String,
    private val description: String,
) {
    suspend operator fun invoke() {
        viewModel.state.value = AnalysisUiState(isLoading = true)
        val result = viewModel.repository.analyzeImages(files, category, description)
        viewModel.state.value =
            when (result) {
                is ApiResult.Success -> AnalysisUiState(result = result.data)
                is ApiResult.Error -> {
                    // Quality issues are read only from an AppError.ApiError; any other error
                    // shows its message with an empty list.
                    val err = result.error
                    AnalysisUiState(
                        error = result.error.getUserMessage(),
                        qualityIssues = (err as? AppError.ApiError)?.qualityIssues ?: emptyList()
                    )
                }
                // A Loading result returns without writing, so the state keeps isLoading = true.
                ApiResult.Loading -> return
            }
    }
}

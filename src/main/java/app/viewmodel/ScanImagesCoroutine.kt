/*
 * Runs one image scan for an analysis view model, driving its state through loading and then to a
 * result or an error. It sends each file's bytes, together with the optional category and notes,
 * to the repository and tracks usage events for the start and for success.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import java.io.File

internal class ScanImagesCoroutine(
    private val owner: AnalysisViewModel,
    private val images: List<File>,
    private val category: String?,
    private val notes: String?,
) {
    suspend operator fun invoke() {
        // A fresh loading state drops any earlier result, error and quality issues.
        owner.state.value = AnalysisUiState(isLoading = true)
        Usage.track(UsageEvent.SCAN_STARTED)
        // Every file is read fully into memory before the request, and a read failure throws out
        // of invoke before any result state is set.
        when (val result = owner.repository.analyzeImages(images.map(File::readBytes), category, notes)) {
            is ApiResult.Success -> {
                Usage.track(UsageEvent.SCAN_COMPLETED)
                owner.state.value = AnalysisUiState(result = result.data)
            }
            is ApiResult.Error -> {
                // Quality issues come only from API errors; other error types give an empty list.
                val apiError = result.error as? AppError.ApiError
                owner.state.value = AnalysisUiState(
                    error = result.error.userMessage,
                    qualityIssues = apiError?.qualityIssues.orEmpty(),
                )
            }
            is ApiResult.Loading -> {}
        }
    }
}

/*
 * Runs one analytics export through the view model's repository and folds the result into its
 * state: success stores it as pendingExport, an error stores its user message, both clear
 * isExporting, and a Loading result leaves the state unchanged.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal class ExportCsvCoroutine(
    private val viewModel: ValuationViewModel,
    private val range: Int,
    private val format: String
) {
    suspend operator fun invoke() {
        val result = viewModel.proRepository.exportAnalytics(range, format)
        viewModel.state.update {
            when (result) {
                is ApiResult.Success -> it.copy(isExporting = false, pendingExport = result.data)
                is ApiResult.Error -> it.copy(message = result.error.userMessage, isExporting = false)
                ApiResult.Loading -> it
            }
        }
    }
}

/*
 * Exports analytics for the given days and format, clearing the exporting flag on both outcomes
 * and storing either the pending export or the error message.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun BulkCreateViewModel.exportAnalytics(days: Int, format: String) {
    viewModelScope.launch {
        when (val result = proRepository.exportAnalytics(days, format)) {
            is ApiResult.Success -> state.update { it.copy(isExporting = false, pendingExport = result.data) }
            is ApiResult.Error -> state.update { it.copy(isExporting = false, message = result.error.userMessage) }
            // Loading is ignored, so isExporting stays as it was.
            ApiResult.Loading -> Unit
        }
    }
}

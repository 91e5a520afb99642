/*
 * Runs an earnings export for a query's period and role, then folds the result into the view
 * model's UI state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun AnnouncementsViewModel2.exportEarningsAction(exportQuery: EarningsQuery) {
    // The repository call completes before the state update, so the update only ever sees the
    // final result.
    val result = activityRepository.exportEarnings(exportQuery.period, exportQuery.role)
    _uiState.update { current ->
        when (result) {
            is ApiResult.Success -> current.copy(isExporting = false, pendingExport = result.data)
            is ApiResult.Error -> current.copy(isExporting = false, message = result.error.getUserMessage())
            // Loading leaves the state untouched, so isExporting keeps whatever value it had.
            ApiResult.Loading -> current
        }
    }
}

/*
 * Requests an earnings statement for one month, role and format from the activity repository. It
 * then applies a single state update that clears isExporting and either stores the returned data
 * as pendingExport or sets an error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal class LoadEarningsStatementAction(
    private val viewModel: AnnouncementsViewModel2,
    private val month: String,
    private val role: String,
    private val format: String,
) {
    suspend operator fun invoke() {
        val r = viewModel.activityRepository.earningsStatement(
            month = month,
            role = role,
            format = format,
        )
        // A Loading result returns the state unchanged, so isExporting keeps whatever value it
        // had.
        viewModel.stateFlow.update { s ->
            when (r) {
                is ApiResult.Success -> s.copy(isExporting = false, pendingExport = r.data)
                is ApiResult.Error -> s.copy(isExporting = false, message = r.error.userMessage)
                is ApiResult.Loading -> s
            }
        }
    }
}

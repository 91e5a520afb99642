/*
 * Sends a data request with a category and details through the view model's repository and writes
 * the outcome into its shared state flow. On success it clears sending, marks the request sent and
 * reloads; on error it shows the error's user message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

class DataRequestSender(
    private val viewModel: MyDataViewModel,
    private val category: String,
    private val details: String
) {
    suspend fun send() {
        val state = viewModel.state
        when (val result = viewModel.repository.request(category, details)) {
            is ApiResult.Loading -> { /* stay sending */ }
            is ApiResult.Success -> {
                state.update {
                    it.copy(
                        sending = false,
                        sent = true,
                        message = "Request sent. Our team will handle it within 30 days."
                    )
                }
                // The reload runs after the state update, so sent is already true while it loads.
                viewModel.load()
            }
            is ApiResult.Error -> state.update {
                it.copy(sending = false, message = result.error.userMessage)
            }
        }
    }
}

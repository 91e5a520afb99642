/*
 * Cancels a request through the repository, reports the outcome as a message in state and, on
 * success, reloads the data.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

suspend fun CancelRequestAction2(viewModel: MyDataViewModel, requestId: Int) {
    when (val result = viewModel.repository.cancel(requestId)) {
        is ApiResult.Success -> {
            viewModel.state.update { it.copy(message = "Request cancelled.") }
            // Reloading after the cancel lets the loaded data show the cancelled request.
            viewModel.load()
        }
        is ApiResult.Error -> viewModel.state.update { it.copy(message = result.error.userMessage) }
        ApiResult.Loading -> Unit
    }
}

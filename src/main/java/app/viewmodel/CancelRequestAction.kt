/*
 * Withdraws one request through the featured repository. The cached entry and the user message
 * then change together in a single atomic state update.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal class CancelRequestAction(private val viewModel: FeaturedViewModel, private val requestId: Int) {

    suspend operator fun invoke() {
        val result = viewModel.repository.cancel(requestId)
        viewModel.state.update { current ->
            when (result) {
                is ApiResult.Success    -> {
                    // On success only this entry's status becomes CANCELLED. Every other entry in
                    // latest is kept as it was.
                    val updated = current.latest[requestId]?.copy(status = "CANCELLED")
                    current.copy(latest = current.latest + (requestId to updated), message = "Request withdrawn")
                }
                is ApiResult.Error      -> current.copy(message = result.error.userMessage)
                is ApiResult.Loading    -> current
            }
        }
    }
}

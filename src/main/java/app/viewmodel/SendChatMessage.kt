package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import kotlinx.coroutines.flow.update

/**
 * Sends a chat message, surfacing failures into the chat error state.
 * [block] is the deferred repository call.
 */
internal class SendChatMessage(
    private val block: suspend () -> ApiResult<ApiChatMessage>,
    private val viewModel: OfferViewModel,
) {
    suspend operator fun invoke() {
        // The deferred call runs only here, when this action is invoked.
        when (val result = block()) {
            is ApiResult.Success -> {
                // The delivered message is appended before the sending flag clears.
                viewModel.appendChatMessage(result.data)
                // Every branch clears isSendingMessage, Loading included, so the send control is
                // released whatever the outcome.
                viewModel.uiState.update { it.copy(isSendingMessage = false) }
            }
            is ApiResult.Error -> viewModel.uiState.update {
                it.copy(isSendingMessage = false, chatError = result.error.getUserMessage())
            }
            is ApiResult.Loading -> viewModel.uiState.update { it.copy(isSendingMessage = false) }
        }
    }
}

/*
 * Awaits a supplied send call and applies its result to the offer detail view model: success
 * appends the message, an error stores its user-facing text, and every branch clears
 * isSendingMessage.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import kotlinx.coroutines.flow.update

/**
 * Sends a chat message and clears the sending flag, storing an error message on failure.
 */
internal class ChatSendJob(private val sourceFn: suspend () -> ApiResult<ApiChatMessage>, private val owner: OfferDetailViewModel) {
    suspend operator fun invoke() {
        // Any result that is neither Success nor Error, such as Loading, only clears the flag.
        when (val r = sourceFn()) {
            is ApiResult.Success -> {
                owner.appendChatMessage(r.data)
                owner.uiState.update { it.copy(isSendingMessage = false) }
            }
            is ApiResult.Error -> owner.uiState.update { it.copy(isSendingMessage = false, chatError = r.error.getUserMessage()) }
            else -> owner.uiState.update { it.copy(isSendingMessage = false) }
        }
    }
}

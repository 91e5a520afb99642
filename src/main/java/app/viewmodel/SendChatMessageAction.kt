/*
 * Sends a chat message for an offer, using one client message id for both the offline queue and
 * the network send. When offline it queues the message without a request; otherwise it sends and
 * appends the result, and on failure it either queues the message for connectivity problems or
 * shows an error and reloads the offer.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.isConnectivityProblem
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.local.db.newClientMessageId
import kotlinx.coroutines.flow.update

suspend fun SendChatMessageAction(
    viewModel: OfferDetailViewModel,
    offerId: Int,
    messageText: String,
) {
    // The same id is reused if the message falls back to the queue after a failed send.
    val clientMessageId = newClientMessageId()
    // Fast path: known-offline just queue, no spinner/round-trip.
    if (ConnectivityMonitor.offlineActionMessage() != null &&
        viewModel.queueOfflineChat(offerId, messageText, clientMessageId)
    ) {
        return
    }
    viewModel.uiState.update { it.copy(isSendingMessage = true) }

    when (val result = viewModel.offerRepository.sendChatMessage(offerId, messageText, clientMessageId)) {
        is ApiResult.Success -> {
            viewModel.appendChatMessage(result.data)
            viewModel.uiState.update { it.copy(isSendingMessage = false) }
        }
        is ApiResult.Error -> {
            // The spinner is cleared before the queue check, so it stops whether or not the
            // message is queued.
            viewModel.uiState.update { it.copy(isSendingMessage = false) }
            // Lost connection mid-send → park it in the offline queue.
            if (result.error.isConnectivityProblem() &&
                viewModel.queueOfflineChat(offerId, messageText, clientMessageId)
            ) {
                return
            }
            viewModel.uiState.update {
                it.copy(sendError = "Your message wasn't sent. ${result.error.userMessage}")
            }
            viewModel.loadOffer(offerId)
        }

        ApiResult.Loading -> {
            viewModel.uiState.update { it.copy(isSendingMessage = false) }
        }
    }
}

/*
 * Flushes chat messages queued in ResponseCache, sending them one by one in the order
 * allPendingChat returns them. tryLock on pendingEvents makes an overlapping call return at once,
 * so the same message is not sent twice. A sent message, or one rejected for a non-connectivity
 * reason, is removed from the cache and from pendingMessages. A connectivity error stops the flush
 * and leaves that message and later ones queued. Sent messages join the visible chat only when
 * they belong to the offer now open, and the offline notice is cleared only after a full pass.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.core.isConnectivityProblem
import com.milarel.scrap_exchange_valuation_system.data.local.db.ResponseCache
import kotlinx.coroutines.CoroutineScope

class PendingChatSender(
    private val viewModel: OfferViewModel,
    private val responseCache: ResponseCache,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val uiState = viewModel.uiState
        val pendingEvents = viewModel.pendingEvents
        // Another flush of the queue is already running.
        if (!pendingEvents.tryLock()) return
        try {
            for (pendingChat in responseCache.allPendingChat()) {
                val result = viewModel.offerRepository.sendChatMessage(pendingChat.offerId, pendingChat.text)
                when (result) {
                    is ApiResult.Success -> {
                        responseCache.removePendingChat(pendingChat.localId)
                        // The compareAndSet loop rereads and retries when another coroutine
                        // changed uiState between the read and the write, so neither update is
                        // lost.
                        while (true) {
                            val value = uiState.value
                            val next = value.copy(
                                pendingMessages = value.pendingMessages.filter { it.localId != pendingChat.localId }
                            )
                            if (uiState.compareAndSet(value, next)) break
                        }
                        if (pendingChat.offerId == viewModel.offerId) {
                            viewModel.addChatMessage(result.data)
                        }
                    }
                    is ApiResult.Error -> {
                        // Still offline: leave the rest of the queue for later.
                        if (result.error.isConnectivityProblem()) return
                        // Any other failure is final: the message is dropped and the notice quotes
                        // at most its first 40 characters, so a 100-character text shows only its
                        // first 40.
                        responseCache.removePendingChat(pendingChat.localId)
                        while (true) {
                            val value = uiState.value
                            val next = value.copy(
                                chatNotice = "\"${pendingChat.text.take(40)}\" couldn't be sent. " +
                                    result.error.getUserMessage(),
                                pendingMessages = value.pendingMessages.filter { message ->
                                    message.localId != pendingChat.localId
                                }
                            )
                            if (uiState.compareAndSet(value, next)) break
                        }
                    }
                    ApiResult.Loading -> {}
                }
            }
            // Only the exact offline text is cleared; any other notice, such as a send failure set
            // above, stays. A connectivity return skips this step.
            if (uiState.value.chatNotice == "You're offline. Your message will be sent when you're back online.") {
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(value, value.copy(chatNotice = null))) break
                }
            }
        } finally {
            // Unlocking in finally releases the lock after the early return on a connectivity
            // error or after an exception.
            pendingEvents.unlock()
        }
    }
}

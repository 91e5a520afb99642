/*
 * Loads one offer's chat into the detail view model's state. It flushes that offer's pending
 * chats, then shows cached messages when the screen has none for this offer. It then fetches from
 * the repository and either replaces the list or records an error.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import kotlinx.coroutines.flow.update

internal class OfferChatLoader(
    private val viewModel: OfferDetailViewModel,
    private val offerId: Int
) {
    suspend operator fun invoke() {
        viewModel.uiState.let { currentState ->
            viewModel.flushPendingChats(offerId)
            val currentMessages = currentState.value.chatMessages
            // This checks offer ids, so a list holding only another offer's messages counts as
            // empty and is replaced by this offer's cache.
            val hasExistingMessages = currentMessages.any { it.offerId == offerId }
            // Show cached messages only when none for this offer are on screen yet
            if (!hasExistingMessages) {
                val cached = AppCache.peek<List<ApiChatMessage>>(CacheKeys.chat(offerId), ChatMessageListType().type)
                if (cached != null) {
                    currentState.update {
                        it.copy(chatMessages = cached.value)
                    }
                }
            }
            // A Loading result matches neither branch below, so isLoadingChat and any cached
            // messages are left as they are.
            val messagesResult = viewModel.offerRepository.getChatMessages(offerId)
            if (messagesResult is ApiResult.Success) {
                currentState.update {
                    it.copy(isLoadingChat = false, chatMessages = messagesResult.data)
                }
                return
            }
            // On error the cached messages stay on screen alongside chatError.
            if (messagesResult is ApiResult.Error) {
                currentState.update {
                    it.copy(isLoadingChat = false, chatError = messagesResult.error.getUserMessage())
                }
            }
        }
    }
}

/*
 * Loads one offer's chat into OfferViewModel UI state in a fixed order. Pending chat for the offer
 * is synced first, cached messages are shown if the state holds none for this offer, and then the
 * thread is fetched from the repository. A successful fetch replaces chatMessages and clears
 * isLoadingChat. An error clears the loading flag and sets chatError, leaving any messages already
 * shown in place.
 */
package app.viewmodel

import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import kotlinx.coroutines.flow.update

/**
 * Loads an offer's chat: shows cached messages when the state holds none for this offer yet,
 * then fetches the thread.
 */
private class ChatMessagesLoader(
    private val owner: OfferViewModel,
    private val offerId: Int,
) {
    suspend fun load() {
        // This call completes before the cache check and the fetch, since load suspends until it
        // returns.
        owner.syncPendingChat(offerId)

        // The check is per offer: messages held for another offer do not count, so switching to a
        // new offer still shows its cache.
        val hadMessages = owner._uiState.value.chatMessages.any { it.offerId == offerId }
        if (!hadMessages) {
            AppCache.peek<List<ApiChatMessage>>(
                CacheKeys.chat(offerId), object : TypeToken<List<ApiChatMessage>>() {}.type,
            )?.let { cached ->
                owner._uiState.update {
                    // The cached list replaces chatMessages wholesale, and isLoadingChat is left
                    // as it is until the fetch ends.
                    it.copy(
                        chatMessages = cached.value,
                    )
                }
            }
        }
        val result = owner.offerRepository.getChatMessages(offerId)
        when (result) {
            is ApiResult.Success -> {
                // Fetched data overwrites whatever the cache put in.
                owner._uiState.update {
                    it.copy(
                        chatMessages = result.data, isLoadingChat = false,
                    )
                }
            }
            is ApiResult.Error -> {
                owner._uiState.update {
                    it.copy(
                        isLoadingChat = false, chatError = result.error.getUserMessage(),
                    )
                }
            }
            is ApiResult.Loading -> Unit
        }
    }
}

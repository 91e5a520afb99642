/*
 * Draws the item at an index as a chat bubble, casting it to ApiChatMessage and aligning it as
 * mine when its sender matches currentUserId.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage

internal class ChatItemsContent(private val items: List<Any>, private val currentUserId: Int) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val msg = items[index] as ApiChatMessage
        ChatBubble(msg, msg.senderId == currentUserId)
    }
}

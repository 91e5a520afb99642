/*
 * Draws one row of a lazy chat list from the message at index, deciding its side by who sent it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage

/** One chat list row: the message's bubble, drawn as mine when I sent it. */
@Composable
private fun LazyItemScope.ChatMessageRow(
    items: List<ApiChatMessage>,
    index: Int,
    currentUserId: Int,
) {
    val msg = items[index]
    // For example, senderId 7 with currentUserId 7 gives isMe true, and senderId 8 gives false.
    ChatBubble(msg, isMe = msg.senderId == currentUserId)
}

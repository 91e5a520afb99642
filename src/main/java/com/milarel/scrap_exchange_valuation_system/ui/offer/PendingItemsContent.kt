/*
 * Draws the item at an index as a queued-message bubble, casting it to PendingChat; no retry
 * action is passed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.viewmodel.PendingChat

internal class PendingItemsContent(private val items: List<Any>) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val pending = items[index] as PendingChat
        PendingChatBubble(pending.text)
    }
}

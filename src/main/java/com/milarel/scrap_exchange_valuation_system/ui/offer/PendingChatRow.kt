/*
 * Draws one row of a lazy pending chat list, passing only the text of the item at index to
 * PendingChatBubble.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.viewmodel.PendingChat

/** One row of the pending chat list: the not yet sent message's bubble. */
@Composable
private fun LazyItemScope.PendingChatRow(
    items: List<PendingChat>,
    index: Int,
) {
    PendingChatBubble(text = items[index].text)
}

/*
 * Draws the quick reply at a given index as a suggestion chip labelled with that text; tapping the
 * chip passes the text to onInputChange.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import androidx.compose.material3.SuggestionChip

internal class QuickReplyItem(
  private val items: List<String>,
  private val onInputChange: (String) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val reply = items[index]
    // The action is rebuilt only when the callback or the reply text changes.
    val onClick = remember(onInputChange, reply) { OfferInputChangeAction(onInputChange, reply) }
    SuggestionChip(onClick = onClick, label = { QuickReplyLabel(reply)() })
  }
}

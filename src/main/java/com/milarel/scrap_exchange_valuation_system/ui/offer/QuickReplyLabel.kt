/*
 * Composable wrapper that shows one quick-reply string as plain text.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class QuickReplyLabel(private val reply: String) {
  @Composable
  operator fun invoke() {
    Text(reply)
  }
}

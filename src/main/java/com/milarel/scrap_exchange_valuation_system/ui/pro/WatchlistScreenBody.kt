/*
 * Draws a floating add button whose click only sets the shared adding flag to true, leaving any
 * follow-up to whoever owns that state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Watchlist
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState

private class WatchlistScreenBody(
  private val canAdd: Boolean,
  private val list: Watchlist?,
  private val adding: MutableState<Boolean>
) : @Composable () -> Unit {

  /**
   * Whenever canAdd is true, list must be non-null, or the !! assertion throws.
   */
  @Composable
  override fun invoke() {
    // The add button only shows once something is already being watched
    if (this.canAdd && this.list!!.items.isNotEmpty())
      // The positional arguments are text, icon and onClick, in that order.
      ExtendedFloatingActionButton(
        { Text("Watch another metal") },
        { Text("+") },
        { this.adding.value = true },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary
      )
  }
}

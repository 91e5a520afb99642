package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Watchlist
import u1.eb_2
import u1.v1_2
import u1.y4_2
import y1.a1_2

/**
 * Floating add button for the watchlist. Tapping it only sets adding to true; the add flow itself
 * reacts to that flag.
 */
private class WatchlistScreenBody(
  private val canAdd: Boolean,
  private val list: Watchlist?,
  private val adding: a1_2<Boolean>
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // The add button only shows once something is already being watched
    if (this.canAdd && this.list!!.items.isNotEmpty())
      y4_2.a(
        { eb_2.b("Watch another metal") },
        { eb_2.b("+") },
        { this.adding.value = true },
        containerColor = v1_2.a.current.a,
        contentColor = v1_2.a.current.b
      )
  }
}

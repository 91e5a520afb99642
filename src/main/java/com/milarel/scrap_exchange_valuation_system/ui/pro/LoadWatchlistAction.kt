/*
 * Wraps the receiver's loadWatchlist call as a no-argument callback, calling it once per
 * invocation.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.viewmodel.DealViewModel
import app.viewmodel.loadWatchlist

private class LoadWatchlistAction(private val receiver: DealViewModel) : () -> Unit {
  override fun invoke() = receiver.loadWatchlist()
}

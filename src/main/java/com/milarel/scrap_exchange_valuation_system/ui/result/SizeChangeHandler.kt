/*
 * Writes each size string into userSize of the view model's state flow, where update retries the
 * copy on concurrent writes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import kotlinx.coroutines.flow.update
import app.viewmodel.ListingViewModel2

private class SizeChangeHandler(private val receiver: ListingViewModel2) : Function1<String, Unit> {
  override fun invoke(size: String) {
    return receiver.state.update { 
        it.copy(userSize = size)
      }
  }
}

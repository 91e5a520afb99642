/*
 * Wraps ListingViewModel2 as a no-argument function whose every call runs clearError on it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingViewModel2

private class ClearErrorHandler(private val receiver: ListingViewModel2) : Function0<Unit> {
  override fun invoke() {
    return receiver.clearError()
  }
}

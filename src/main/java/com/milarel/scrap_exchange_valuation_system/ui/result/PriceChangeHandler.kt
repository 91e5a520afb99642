/*
 * Adapts ListingViewModel2 into a String callback, so the price arrives as raw text at
 * onPriceChange.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingViewModel2

private class PriceChangeHandler(private val receiver: ListingViewModel2) : Function1<String, Unit> {
  override fun invoke(price: String) {
    return receiver.onPriceChange(price)
  }
}

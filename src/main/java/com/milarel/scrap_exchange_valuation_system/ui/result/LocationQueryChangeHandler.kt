/*
 * Exposes ListingViewModel2 as a String callback that hands each location query to
 * onLocationQueryChange unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingViewModel2

private class LocationQueryChangeHandler(private val receiver: ListingViewModel2) : Function1<String, Unit> {
  override fun invoke(query: String) {
    return receiver.onLocationQueryChange(query)
  }
}

/*
 * Wraps a ListingLocationResolver as a String callback, so choosing a city calls selectCity with
 * that name.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingLocationResolver

private class SelectCityHandler(private val receiver: ListingLocationResolver) : Function1<String, Unit> {
  override fun invoke(city: String) {
    return receiver.selectCity(city)
  }
}

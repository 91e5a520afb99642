/*
 * Wraps a ListingLocationResolver as a no-argument function, so each invocation calls
 * requestAutoLocation on that resolver.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingLocationResolver

private class RequestAutoLocationHandler(private val receiver: ListingLocationResolver) : Function0<Unit> {
  override fun invoke() {
    return receiver.requestAutoLocation()
  }
}

/*
 * Exposes ListingViewModel2 as a Boolean callback that forwards the enabled flag unchanged to
 * onLocationModeToggle.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingViewModel2

private class LocationModeToggleHandler(private val receiver: ListingViewModel2) : Function1<Boolean, Unit> {
  override fun invoke(enabled: Boolean) {
    return receiver.onLocationModeToggle(enabled)
  }
}

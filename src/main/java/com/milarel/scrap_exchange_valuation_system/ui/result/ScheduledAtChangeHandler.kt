/*
 * Adapts ListingViewModel2 into a nullable-String callback, so a null scheduledAt reaches
 * onScheduledAtChange as is.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingViewModel2

private class ScheduledAtChangeHandler(private val receiver: ListingViewModel2) : Function1<String?, Unit> {
  override fun invoke(scheduledAt: String?) {
    return receiver.onScheduledAtChange(scheduledAt)
  }
}

/*
 * Adapts ListingViewModel2 into a one-argument function that passes each suggested description to
 * applySuggestedDescription unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingViewModel2

private class ApplySuggestedDescriptionHandler(private val receiver: ListingViewModel2) : Function1<String, Unit> {
  override fun invoke(description: String) {
    return receiver.applySuggestedDescription(description)
  }
}

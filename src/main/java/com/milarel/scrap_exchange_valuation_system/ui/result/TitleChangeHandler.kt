/*
 * Adapts ListingViewModel2 into a String callback that forwards each edited title to
 * onTitleChange.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingViewModel2

private class TitleChangeHandler(private val receiver: ListingViewModel2) : Function1<String, Unit> {
  override fun invoke(title: String) {
    return receiver.onTitleChange(title)
  }
}

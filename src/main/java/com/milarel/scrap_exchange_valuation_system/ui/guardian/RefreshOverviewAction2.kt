/*
 * Calls loadOverview on the given view model each time it is invoked as a function.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.AnnouncementsViewModel3

class RefreshOverviewAction2(private val viewModel: AnnouncementsViewModel3) : () -> Unit {
  override fun invoke() = viewModel.loadOverview()
}

/*
 * Implements () -> Unit, so it fits wherever a plain no-argument callback is expected.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.AnnouncementsViewModel3

// Reloads the guardian overview.
class RefreshOverviewAction1(private val viewModel: AnnouncementsViewModel3) : () -> Unit {
  override fun invoke() = viewModel.loadOverview()
}

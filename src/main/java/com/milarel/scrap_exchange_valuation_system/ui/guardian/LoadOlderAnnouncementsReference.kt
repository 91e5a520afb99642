/*
 * Zero-argument click callback that asks the view model to load older announcements.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.GuardianViewModel

internal class LoadOlderAnnouncementsReference(private val viewModel: GuardianViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadOlderAnnouncements()
    }
}

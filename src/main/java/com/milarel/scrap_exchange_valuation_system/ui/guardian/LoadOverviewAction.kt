/*
 * Wraps GuardianViewModel.loadOverview as a no-argument function value for callers.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.GuardianViewModel

private class LoadOverviewAction(private val receiver: GuardianViewModel) : () -> Unit {
    override fun invoke() {
        receiver.loadOverview()
    }
}

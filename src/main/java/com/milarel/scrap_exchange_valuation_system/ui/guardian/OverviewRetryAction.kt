/*
 * Wraps GuardianViewModel.loadOverview as a no-argument function value, used for retrying the
 * overview load.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.GuardianViewModel

// ── Overview ──
private class OverviewRetryAction(private val receiver: GuardianViewModel) : () -> Unit {
    override fun invoke() {
        receiver.loadOverview()
    }
}

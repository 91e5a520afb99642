/*
 * Wraps a call to the view model's loadLog so it can be passed as a no-argument callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.GuardianViewModel

private class LoadLogAction(
    private val receiver: GuardianViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.loadLog()
    }
}

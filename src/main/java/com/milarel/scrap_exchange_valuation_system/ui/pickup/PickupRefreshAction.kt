/*
 * Wraps the view model's refresh as a plain no-argument function, calling it on every invocation.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import app.viewmodel.PickupViewModel

class PickupRefreshAction(
    private val receiver: PickupViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.refresh()
    }
}

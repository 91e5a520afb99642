/*
 * Zero-argument callback that asks the view model to load disputes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.GuardianViewModel

internal class LoadDisputesAction(private val receiver: GuardianViewModel) : () -> Unit {
    override fun invoke() { receiver.loadDisputes() }
}

/*
 * Passes the stability flag unchanged to the view model's updateStability method.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

class UpdateStabilityAction(
    private val viewModel: SmartCaptureViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(stable: Boolean) {
        viewModel.updateStability(stable)
    }
}

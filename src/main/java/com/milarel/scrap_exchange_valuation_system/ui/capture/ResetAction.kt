/*
 * Forwards a no-argument UI callback to the view model's reset method.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

class ResetAction(
    private val viewModel: SmartCaptureViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.reset()
    }
}

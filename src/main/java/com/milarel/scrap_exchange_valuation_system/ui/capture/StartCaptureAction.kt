/*
 * Forwards a no-argument UI callback to the view model's startCapture method.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

class StartCaptureAction(
    private val viewModel: SmartCaptureViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.startCapture()
    }
}

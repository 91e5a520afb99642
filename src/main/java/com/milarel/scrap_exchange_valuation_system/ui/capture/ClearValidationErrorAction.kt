/*
 * Forwards a no-argument UI callback to the view model's clearValidationError, adding nothing of
 * its own.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

class ClearValidationErrorAction(
    private val viewModel: SmartCaptureViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearValidationError()
    }
}

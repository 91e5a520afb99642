/*
 * Forwards a no-argument UI callback to the view model's skipCrop method.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

class SkipCropAction(
    private val viewModel: SmartCaptureViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.skipCrop()
    }
}

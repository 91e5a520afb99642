/*
 * Calls analyzePhotos in the same way as AnalyzePhotosAction, as a separate no-argument callback
 * instance.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

class AnalyzePhotosAlternateAction(
    private val viewModel: SmartCaptureViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.analyzePhotos()
    }
}

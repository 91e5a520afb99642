/*
 * Adapts the view model's analyzePhotos call into a no-argument callback for the UI.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

class AnalyzePhotosAction(
    private val viewModel: SmartCaptureViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.analyzePhotos()
    }
}

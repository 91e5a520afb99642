/*
 * Forwards a no-argument UI callback to the view model's cancelAnalysis, adding no checks of its
 * own.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

class CancelAnalysisAction(
    private val viewModel: SmartCaptureViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.cancelAnalysis()
    }
}

/*
 * Wraps the view model's analyzePhotos call as a no-argument function value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

private class SmartCaptureAnalyzePhotos(private val receiver: SmartCaptureViewModel) : () -> Unit {
    override fun invoke() = receiver.analyzePhotos()
}

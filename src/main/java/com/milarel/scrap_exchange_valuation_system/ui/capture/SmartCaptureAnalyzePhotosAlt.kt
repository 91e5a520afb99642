/*
 * Wraps the view model's analyzePhotos call as a second no-argument function value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

private class SmartCaptureAnalyzePhotosAlt(private val receiver: SmartCaptureViewModel) : () -> Unit {
    override fun invoke() = receiver.analyzePhotos()
}

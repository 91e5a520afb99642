/*
 * Wraps the view model's startCapture call as a no-argument function value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

private class SmartCaptureStartCapture(private val receiver: SmartCaptureViewModel) : () -> Unit {
    override fun invoke() = receiver.startCapture()
}

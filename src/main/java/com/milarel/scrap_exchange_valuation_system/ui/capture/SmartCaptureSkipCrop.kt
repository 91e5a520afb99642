/*
 * Wraps the view model's skipCrop call as a no-argument function value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

private class SmartCaptureSkipCrop(private val receiver: SmartCaptureViewModel) : () -> Unit {
    override fun invoke() = receiver.skipCrop()
}

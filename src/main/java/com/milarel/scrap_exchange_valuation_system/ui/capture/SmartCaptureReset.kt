/*
 * Wraps the view model's reset call as a no-argument function value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

private class SmartCaptureReset(private val receiver: SmartCaptureViewModel) : () -> Unit {
    override fun invoke() = receiver.reset()
}

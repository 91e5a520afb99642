/*
 * Wraps the view model's validateAndCapture call as a function that takes the captured file.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import java.io.File

private class SmartCaptureValidateAndCapture(private val receiver: SmartCaptureViewModel) : (File) -> Unit {
    override fun invoke(file: File) = receiver.validateAndCapture(file)
}

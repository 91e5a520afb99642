/*
 * Passes a captured file unchanged to the view model's validateAndCapture, which does the
 * checking.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import java.io.File

class ValidateAndCaptureAction(
    private val viewModel: SmartCaptureViewModel
) : Function1<File, Unit> {
    override fun invoke(file: File) {
        viewModel.validateAndCapture(file)
    }
}

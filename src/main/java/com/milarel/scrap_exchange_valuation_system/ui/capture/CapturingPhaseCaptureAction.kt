/*
 * Starts a photo capture by forwarding the context, the ImageCapture use case and the callback
 * that receives the captured file to triggerCapture.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.content.Context
import androidx.camera.core.ImageCapture
import java.io.File

private suspend fun capturingPhaseCaptureAction(
    context: Context,
    imageCapture: ImageCapture,
    onValidateAndCapture: (File) -> Unit,
) {
    triggerCapture(context, imageCapture, onValidateAndCapture)
}

/*
 * Handles a finished photo capture: it reads the saved file into memory, shows a short flash and
 * appends the bytes to the shared list. Depending on the count, it then advances the capture step
 * or, at the fifth image, starts analysis. The temporary file is deleted whether the read succeeds
 * or fails, and also on a capture error.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.viewmodel.HistoryViewModel
import java.io.File

private class ImageSaveCallback(
    private val outputFile: File,
    private val scope: CoroutineScope,
    private val capturedImages: SnapshotStateList<ByteArray>,
    private val showFlash: MutableState<Boolean>,
    private val currentStep: MutableState<CaptureStep>,
    private val viewModel: HistoryViewModel,
    private val selectedReference: MutableState<ReferenceLabel?>,
    private val manualMaterial: MutableState<CircularMaterial?>,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // If the read fails, nothing is added and the step does not change.
        runCatching { outputFile.readBytes() }.onSuccess { imageData ->
            showFlash.value = true
            scope.launch {
                // The flash flag is cleared 50 ms later on the given scope.
                delay(50)
                showFlash.value = false
            }
            capturedImages.add(imageData)
            if (capturedImages.size < 5) {
                // The size after adding selects the next step: after the first image the size is
                // 1, so entries[1] becomes current. Indices up to 4 are read here.
                currentStep.value = CaptureStep.entries[capturedImages.size]
            } else {
                analyzeCaptured(viewModel, capturedImages, selectedReference, manualMaterial)
            }
        }.onFailure { it.printStackTrace() }
        outputFile.delete()
    }

    override fun onError(exception: ImageCaptureException) {
        exception.printStackTrace()
        outputFile.delete()
    }
}

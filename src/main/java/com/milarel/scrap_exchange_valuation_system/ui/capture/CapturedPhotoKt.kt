package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Takes a photo into [file] and, once it is saved, normalizes it with [CapturedPhoto.finish] on
 * the IO dispatcher before passing it to [onSaved]. On a capture error the partial file is
 * deleted and [onFailed] is called.
 */
fun ImageCapture.takeWysiwygPhoto(
    context: Context,
    file: File,
    viewAspect: Float?,
    scope: CoroutineScope,
    maxSide: Int = CapturedPhoto.MAX_SIDE,
    quality: Int = CapturedPhoto.QUALITY,
    onFailed: (ImageCaptureException) -> Unit = {},
    onSaved: (File) -> Unit,
) {
    takePicture(
        ImageCapture.OutputFileOptions.Builder(file).build(),
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageSavedCallback {
            // These progress callbacks need no action. Only the saved and error outcomes matter
            // here.
            override fun onCaptureStarted() = Unit
            override fun onCaptureProcessProgressed(progress: Int) = Unit
            override fun onPostviewBitmapAvailable(bitmap: Bitmap) = Unit
            override fun onError(exception: ImageCaptureException) {
                Log.w("CapturedPhoto", "Capture failed", exception)
                // Best effort: an aborted capture may leave an empty or partial file behind.
                runCatching { file.delete() }
                // The file is deleted before onFailed runs, so the callback never sees the partial
                // capture.
                onFailed(exception)
            }
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                scope.launch {
                    // Decoding, transforming and re-encoding block, so they run on IO rather than
                    // on the scope's dispatcher.
                    val finished = withContext(Dispatchers.IO) {
                        CapturedPhoto.finish(file, viewAspect, maxSide, quality)
                    }
                    // This file is always passed. If normalization failed, it still holds the raw
                    // capture.
                    onSaved(finished)
                }
            }
        },
    )
}

/** Capture use case with capture mode 1 and a 2560×1920 resolution strategy. */
fun wysiwygImageCapture(): ImageCapture {
    val builder = ImageCapture.Builder()
    builder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
    val strategy = ResolutionStrategy(
        /* preferredSize = */
        Size(2560, 1920), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
    )
    val selector = ResolutionSelector.Builder()
        .setResolutionStrategy(strategy)
        .build()
    builder.setResolutionSelector(selector)
    return builder.build()
}

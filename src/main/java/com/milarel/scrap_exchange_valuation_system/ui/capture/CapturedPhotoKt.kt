package com.milarel.scrap_exchange_valuation_system.ui.capture

import app.camera.dispatch.g_2
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import b0.u0_2
import b0.v0_2
import b0.x0_2
import b0.y0_2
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
fun x0_2.takeWysiwygPhoto(
    context: Context,
    file: File,
    viewAspect: Float?,
    scope: CoroutineScope,
    maxSide: Int = CapturedPhoto.MAX_SIDE,
    quality: Int = CapturedPhoto.QUALITY,
    onFailed: (y0_2) -> Unit = {},
    onSaved: (File) -> Unit,
) {
    G(
        r7.l_2(file),
        s4.c_2.c(context),
        object : u0_2 {
            // These progress callbacks need no action. Only the saved and error outcomes matter
            // here.
            override fun onCaptureStarted() = Unit
            override fun onCaptureProcessProgressed(progress: Int) = Unit
            override fun onPostviewBitmapAvailable(bitmap: Bitmap) = Unit
            override fun onError(exception: y0_2) {
                Log.w("CapturedPhoto", "Capture failed", exception)
                // Best effort: an aborted capture may leave an empty or partial file behind.
                runCatching { file.delete() }
                // The file is deleted before onFailed runs, so the callback never sees the partial
                // capture.
                onFailed(exception)
            }
            override fun onImageSaved(output: v0_2) {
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
fun wysiwygImageCapture(): x0_2 {
    val builder = g_2(1)
    val options = builder.b
    options.p(d0.u0_2.M, 1)
    val strategy = o0.c_2(
        /* preferredSize = */
        Size(2560, 1920)
    )
    val selector = o0.b_2(
        o0.a_2.a,
        strategy,
        null
    )
    options.p(d0.x0_2.r, selector)
    return builder.e()
}

/*
 * Analyzes camera frames one by one: it copies the first plane, samples it, measures it against
 * the sample kept from the previous frame, and reports the tracked quality. When a guess gate is
 * set and grants the frame, the frame is encoded as a JPEG and handed on. The tracker and the
 * previous sample carry state from frame to frame, so close() clears both.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.content.Context
import android.graphics.Matrix
import android.util.Log
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL
import androidx.camera.core.ImageProxy

/**
 * Measures the quality of camera frames and hands selected frames to the
 * live-guess gate. The image is always closed.
 */
class CircularNetAnalyzer(
    context: Context,
    private val guessGate: LiveGuessGate? = null,
    private val onGuessFrame: (ByteArray) -> Unit = { _ -> },
    private val clock: () -> Long = System::currentTimeMillis,
    onFrameResult: (FrameResult) -> Unit,
) : ImageAnalysis.Analyzer {

    private val tracker = FrameQualityTracker()
    private var previous: IntArray? = null
    private val onFrameResult: (FrameResult) -> Unit = onFrameResult

    @Suppress("TooGenericExceptionCaught")
    override fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            // The whole remaining buffer is copied, row padding included, so the row and pixel
            // strides are passed along with it.
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)

            val sample = FrameQuality.sample(
                y = bytes,
                w = image.width,
                h = image.height,
                rowStride = plane.rowStride,
                pixelStride = plane.pixelStride,
            )
            val frameStats = FrameQuality.measure(grid = sample, prev = previous)
            val result = tracker.update(frameStats)
            // The sample is stored only after measuring, so each measurement compares against the
            // frame before; it is null on the first frame and after close().
            previous = sample
            onFrameResult(FrameResult(detection = null, quality = result))
            // tryAcquire receives the current clock time and whether the tracked quality is
            // usable; when no gate is set, no JPEG is ever made.
            if (guessGate != null && guessGate.tryAcquire(clock(), result.usableForGuess)) {
                val jpeg = runCatching { image.toGuessJpeg() }.getOrNull()
                if (jpeg != null) {
                    onGuessFrame(jpeg)
                } else {
                    // A granted slot that produced no JPEG goes back to the gate, so a later frame
                    // can take it.
                    guessGate.release()
                }
            }
        } catch (e: Exception) {
            Log.e("FrameQuality", "Analysis error", e)
        } finally {
            // Closing in finally releases the frame even when analysis throws, which CameraX needs
            // before it delivers more frames.
            image.close()
        }
    }

    fun close() {
        tracker.reset()
        previous = null
    }

    override fun updateTransform(matrix: Matrix?) {
        // no-op
    }

    // The analyzer works in the original sensor coordinates.
    override fun getTargetCoordinateSystem(): Int = COORDINATE_SYSTEM_ORIGINAL

    // Null states no preferred resolution of its own.
    override fun getDefaultTargetResolution(): Size? = null
}

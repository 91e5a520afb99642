package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Reads the luma plane of each ImageProxy and feeds it to [FrameQuality].
 * The fixed grid means identical math regardless of camera resolution.
 * Also offers frames usable for a guess to the live-guess gate.
 */
class FrameQualityAnalyzer(
    context: Context,
    // Optional live-guess gate. When provided, frames this analyzer is already
    // scoring are also offered to the guess stream.
    private val guessGate: LiveGuessGate? = null,
    // Receives the encoded JPEG bytes.
    private val onGuessFrame: (ByteArray) -> Unit = { _ -> },
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val onFrameResult: (FrameResult) -> Unit,
) : ImageAnalysis.Analyzer {

    private val tracker = FrameQualityTracker()
    private var previous: IntArray? = null          // previous frame's grid → motion

    private fun offer(current: IntArray, frame: () -> ByteArray) {
        // The frame is measured against the old grid before previous is overwritten, or motion
        // would compare the frame with itself.
        val result = tracker.update(FrameQuality.measure(current, previous))
        previous = current
        onFrameResult(FrameResult(detection = null, quality = result))
        // The JPEG is only encoded once the gate admits the frame; on failure the gate is released.
        val gate = guessGate
        if (gate != null && gate.tryAcquire(clock(), result.usableForGuess)) {
            val jpeg = runCatching(frame).onFailure { Log.w("LiveGuess", "Frame to JPEG failed", it) }.getOrNull()
            // If encoding fails, the gate is released so it is not left acquired with no frame
            // delivered.
            if (jpeg != null) onGuessFrame(jpeg) else gate.release()
        }
    }

    override fun analyze(image: ImageProxy) {
        try {
            // Assumes the first plane is the grayscale (Luminance) channel
            val plane = image.planes[0]
            val dataBuffer = plane.buffer
            // The buffer is copied out whole. Row padding is handled by passing rowStride and
            // pixelStride to sample.
            val yData = ByteArray(dataBuffer.remaining())
            dataBuffer.get(yData)
            // Resets the position that get() advanced, so the buffer reads from the start again.
            dataBuffer.rewind() // Return buffer to start

            val samples = FrameQuality.sample(
                yData, image.width, image.height,
                plane.rowStride, plane.pixelStride,
            )
            // Camera frame -> JPEG, deferred so it only runs when the gate admits the frame.
            offer(samples) { image.toGuessJpeg() }
        } catch (e: Exception) {
            Log.e("FrameQuality", "Analysis error", e)
        } finally {
            // CameraX delivers no further frames until the ImageProxy is closed
            image.close()
        }
    }

    // Scores a preview bitmap through the same pipeline.
    fun analyzeBitmap(frame: Bitmap) {
        try {
            val pixels = IntArray(frame.width * frame.height)
            // A stride of frame.width packs rows contiguously, which matches sampleArgb's rowBase
            // = srcY * w.
            frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
            // Preview bitmap -> JPEG for the guesser, encoded only if admitted.
            offer(FrameQuality.sampleArgb(pixels, frame.width, frame.height)) {
                frame.toGuessJpeg()
            }
        } catch (e: Exception) {
            Log.e("FrameQuality", "Analysis error", e)
        }
    }

    fun close() {
        // The next frame then starts with no motion baseline and no hazy streak. The gate is left
        // alone.
        tracker.reset()
        previous = null
    }

    override fun getDefaultTargetResolution(): Size? = null     // Let CameraX choose

    // Coordinate mapping is unused
    override fun getTargetCoordinateSystem(): Int = 0

    override fun updateTransform(matrix: Matrix?) {}
}

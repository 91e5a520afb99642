package com.milarel.scrap_exchange_valuation_system.ui.capture

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Per-frame quality measurement + decision, with NO Android dependencies.
 *
 * The analyzer converts frames to the grid and defers to these functions.
 *
 * Frames are sampled to a fixed 160x120 grid so behaviour is identical whatever the
 * camera's native resolution.
 */
object FrameQuality {

    private const val GRID_W = 160
    private const val GRID_H = 120

    /**
     * Returns the first luma whose running count exceeds total*p, e.g. 19200 samples at 0.02 gives
     * target 384. Returns 255 only if the histogram never passes the target.
     */
    private fun percentile(hist: IntArray, total: Int, p: Double): Int {
        val target = (total * p).toInt()
        var cum = 0
        for (v in 0..255) {
            cum += hist[v]
            if (cum > target) return v
        }
        return 255
    }

    /** Measure one frame from its coarse grayscale grid, vs. the previous frame's grid. */
    fun measure(grid: IntArray, prev: IntArray? = null): FrameMetrics {
        val hist = IntArray(256)
        var sum = 0L
        var bright = 0
        // Grid values must be 0..255 or the histogram index overflows. Anything at 250 or above
        // counts as glare.
        for (v in grid) { hist[v]++; sum += v; if (v >= 250) bright++ }
        val n = grid.size

        var lapSum = 0.0; var lapSq = 0.0; var lapN = 0
        // Border pixels are skipped so all four neighbours exist, giving 158×118 = 18644 Laplacian
        // samples. The grid must be exactly GRID_W*GRID_H.
        for (y in 1 until GRID_H - 1) for (x in 1 until GRID_W - 1) {
            val i = y * GRID_W + x
            val lap = (4 * grid[i] - grid[i - 1] - grid[i + 1] - grid[i - GRID_W] - grid[i + GRID_W]).toDouble()
            lapSum += lap; lapSq += lap * lap; lapN++
        }
        val lapMean = lapSum / lapN
        val lapVar = (lapSq / lapN) - lapMean * lapMean

        var cs = 0.0; var cq = 0.0; var cn = 0
        // This is the middle 64×48 block, 40% of each dimension.
        for (y in 36 until 84) for (x in 48 until 112) {
            val v = grid[y * GRID_W + x].toDouble(); cs += v; cq += v * v; cn++
        }
        val cMean = cs / cn
        val cVar = (cq / cn) - cMean * cMean

        // The first frame, or a grid of a different size, reports zero motion.
        val motion = if (prev != null && prev.size == n) {
            var m = 0L
            for (i in grid.indices) m += abs(grid[i] - prev[i])
            m.toFloat() / n
        } else 0f

        // The variance is clamped because float rounding can push it just below zero, and sqrt
        // would then give NaN.
        return FrameMetrics(
            brightness = (sum.toFloat() / n),
            sharpness = lapVar.toFloat(),
            darkLevel = percentile(hist, n, 0.02),
            brightLevel = percentile(hist, n, 0.98),
            glareRatio = bright.toFloat() / n,
            centerContrast = sqrt(cVar.coerceAtLeast(0.0)).toFloat(),
            motion = motion,
        )
    }

    /** Sample a Y plane (row-stride aware) to the fixed grid. */
    fun sample(
        y: ByteArray, w: Int, h: Int,
        rowStride: Int = w, pixelStride: Int = 1,
    ): IntArray {
        val out = IntArray(GRID_W * GRID_H)
        for (gy in 0 until GRID_H) {
            // Nearest-neighbour pick. For h = 480, rows 0, 4, 8 … are used.
            val srcY = gy * h / GRID_H
            val rowBase = srcY * rowStride
            for (gx in 0 until GRID_W) {
                val srcX = gx * w / GRID_W
                // Kotlin bytes are signed, so masking keeps luma in 0..255. pixelStride skips any
                // interleaved bytes.
                out[gy * GRID_W + gx] = (y[rowBase + srcX * pixelStride].toInt() and 0xFF)
            }
        }
        return out
    }

    /** Sample a preview ARGB_8888 frame (w*h pixels) to the fixed grid via integer luma. */
    fun sampleArgb(pixels: IntArray, w: Int, h: Int): IntArray {
        val out = IntArray(GRID_W * GRID_H)
        for (gy in 0 until GRID_H) {
            val srcY = gy * h / GRID_H
            val rowBase = srcY * w
            for (gx in 0 until GRID_W) {
                val srcX = gx * w / GRID_W
                val p = pixels[rowBase + srcX]
                val r = (p shr 16) and 0xFF
                val g = (p shr 8) and 0xFF
                val b = p and 0xFF
                // Integer weights in thousandths that sum to 1000, so pure white gives exactly 255
                // and the result stays a valid histogram index.
                out[gy * GRID_W + gx] = (299 * r + 587 * g + 114 * b) / 1000
            }
        }
        return out
    }

    /** Mirrors [QualityResult.usableForGuess] for callers that have FrameMetrics. */
    fun usableForGuess(m: FrameMetrics): Boolean =
        m.brightness in 25f..240f && m.motion < 25f
}

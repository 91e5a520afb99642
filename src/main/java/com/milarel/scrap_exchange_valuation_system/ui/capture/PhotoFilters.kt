package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import kotlin.math.round

/**
 * Colour/detail filters for the scan preview.
 *
 * Every filter except SHARPEN is a single [ColorMatrix] drawn over the untouched source image;
 * SHARPEN is a small convolution ([sharpen]). ORIGINAL returns the source as-is.
 *
 * The named filters ([matrix]) are built from the [saturation]/[contrast]/[brightness] primitives.
 */
object PhotoFilters {

    /**
     * Luminance weights for red, green and blue; they sum to 1, so a neutral grey keeps its value
     * under any saturation.
     */
    private const val LR = 0.213f
    private const val LG = 0.715f
    private const val LB = 0.072f
    private const val MID = 128f

    /** 4x5 identity color matrix (rows = R,G,B,A; final column is an additive bias). */
    fun identity(): FloatArray = floatArrayOf(
        1f, 0f, 0f, 0f, 0f,
        0f, 1f, 0f, 0f, 0f,
        0f, 0f, 1f, 0f, 0f,
        0f, 0f, 0f, 1f, 0f,
    )

    /** Saturation matrix; 0 = grayscale, 1 = identity, >1 = boosted colour. */
    fun saturation(s: Float): FloatArray {
        // With s = 0 every row becomes (LR, LG, LB), so all three channels get the same luma. Each
        // row still sums to 1 for any s.
        val inv = 1f - s
        val r = inv * LR
        val g = inv * LG
        val b = inv * LB
        return floatArrayOf(
            r + s, g, b, 0f, 0f,
            r, g + s, b, 0f, 0f,
            r, g, b + s, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
        )
    }

    /**
     * Contrast matrix pivoted at mid-grey (128): scales around the midpoint then re-centres, so
     * `c == 1` is identity, `c > 1` pushes shadows darker and highlights brighter, and `c < 1`
     * flattens toward mid-grey.
     */
    fun contrast(c: Float): FloatArray = floatArrayOf(
        c, 0f, 0f, 0f, (1f - c) * MID,
        0f, c, 0f, 0f, (1f - c) * MID,
        0f, 0f, c, 0f, (1f - c) * MID,
        0f, 0f, 0f, 1f, 0f,
    )

    /** Brightness matrix; [bias] is added to each colour channel (0..255 scale). */
    fun brightness(bias: Float): FloatArray = identity().also { m ->
        m[4] = bias; m[9] = bias; m[14] = bias
    }

    /** `outer · inner`, so applying the result is equivalent to applying [inner] then [outer]. */
    fun concat(outer: FloatArray, inner: FloatArray): FloatArray {
        val out = FloatArray(20)
        for (i in 0 until 4) {
            for (j in 0 until 5) {
                // Only the bias column carries over outer's own bias. Inner's unwritten fifth row
                // is (0,0,0,0,1), so the rest comes from outer times inner's bias.
                var sum = if (j == 4) outer[i * 5 + 4] else 0f
                for (k in 0 until 4) sum += outer[i * 5 + k] * inner[k * 5 + j]
                out[i * 5 + j] = sum
            }
        }
        return out
    }

    fun matrix(filter: PhotoFilter): FloatArray = when (filter) {
        PhotoFilter.ORIGINAL -> identity()
        // Gentle contrast (1.04) plus a brightness lift.
        PhotoFilter.BRIGHTER -> concat(contrast(1.04f), brightness(26f))
        // +35% contrast around mid-grey.
        PhotoFilter.HIGH_CONTRAST -> contrast(1.35f)
        // Grey conversion runs first, then contrast on the grey result.
        PhotoFilter.MONO -> concat(contrast(1.05f), saturation(0f))
        // Subtle overall polish: a touch of saturation + contrast, barely any lift.
        PhotoFilter.AUTO -> concat(saturation(1.08f), concat(contrast(1.08f), brightness(6f)))
        // SHARPEN is realized with a convolution in [apply] (see [sharpen]); it has no matrix of
        // its own, so it falls back to a pass-through here.
        PhotoFilter.SHARPEN -> identity()
    }

    const val SHARPEN_AMOUNT = 0.5f

    /** A paint whose colour filter is the named preset (none for ORIGINAL and SHARPEN). */
    fun paint(filter: PhotoFilter): Paint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        // SHARPEN's matrix is identity, so a colour filter would have no effect; it is sharpened
        // in [apply] instead.
        if (filter != PhotoFilter.ORIGINAL && filter != PhotoFilter.SHARPEN) {
            colorFilter = ColorMatrixColorFilter(ColorMatrix(matrix(filter)))
        }
    }

    /**
     * Sharpening via a 5-tap Laplacian kernel:
     *
     * result = (1 + 4a)·center − a·(north + south + east + west), clamped per channel.
     *
     * Operates on an ARGB_8888 pixel array ([pixels], row-major, length width*height). Edge rows
     * and columns (where the kernel would read outside the image) are copied through unchanged, so
     * the filter is a no-op for bitmaps smaller than 3x3. It never mutates [pixels]; alpha is kept.
     */
    fun sharpen(pixels: IntArray, width: Int, height: Int, amount: Float): IntArray {
        // Reads always come from [pixels] and writes go to the copy, so an already sharpened pixel
        // never feeds into its neighbours.
        val out = pixels.copyOf()
        if (width < 3 || height < 3) return out
        // The kernel weights sum to 1, so flat regions stay unchanged. With a = 0.5: 3·center −
        // 0.5·(four neighbours).
        val center = 1f + 4f * amount
        for (y in 1 until height - 1) {
            val row = y * width
            for (x in 1 until width - 1) {
                val index = row + x
                val c = pixels[index]
                val n = pixels[index - width]
                val s = pixels[index + width]
                val e = pixels[index - 1]
                val w = pixels[index + 1]
                fun chan(shift: Int) = round(center * ((c shr shift) and 0xFF) -
                    amount * (((n shr shift) and 0xFF) + ((s shr shift) and 0xFF) +
                        ((e shr shift) and 0xFF) + ((w shr shift) and 0xFF))).toInt().coerceIn(0, 255)
                // The source alpha byte is masked in unchanged.
                out[index] = (c and 0xFF000000.toInt()) or
                    (chan(16) shl 16) or (chan(8) shl 8) or chan(0)
            }
        }
        return out
    }

    /**
     * Returns a NEW bitmap with [filter] applied, leaving [src] untouched. ORIGINAL returns [src]
     * as-is (no copy).
     */
    fun apply(src: Bitmap, filter: PhotoFilter): Bitmap {
        when (filter) {
            PhotoFilter.ORIGINAL -> return src
            PhotoFilter.SHARPEN -> {
                val w = src.width
                val h = src.height
                val pixels = IntArray(w * h)
                src.getPixels(pixels, 0, w, 0, 0, w, h)
                val sharpened = sharpen(pixels, w, h, SHARPEN_AMOUNT)
                return Bitmap.createBitmap(sharpened, w, h, Bitmap.Config.ARGB_8888)
            }
            else -> Unit
        }
        // The output is always ARGB_8888, whatever the source config.
        val out = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(src, 0f, 0f, paint(filter))
        return out
    }

    /** Applies a 4x5 colour matrix ([m]) to a single RGB colour, returning the transformed RGB (no alpha). */
    fun applyToColor(m: FloatArray, argb: Int): Int {
        val r = (argb shr 16 and 0xFF).toFloat()
        val g = (argb shr 8 and 0xFF).toFloat()
        val b = (argb and 0xFF).toFloat()
        // Input alpha is taken as fully opaque (255). With BRIGHTER's bias 1.04·26 − 0.04·128 =
        // 21.92, grey 100 maps to 125.92, which rounds to 126.
        fun ch(o: Int) = round(m[o] * r + m[o + 1] * g + m[o + 2] * b + m[o + 3] * 255f + m[o + 4])
            .toInt().coerceIn(0, 255)
        return (ch(0) shl 16) or (ch(5) shl 8) or ch(10)
    }
}

package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log
import android.util.Size
import java.io.File
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Turns a frame on disk into the photo the user saw (WYSIWYG).
 *
 * A capture is oriented upright, cropped to the viewport's aspect ratio, and downsized to
 * [MAX_SIDE]. Work is best-effort: a frame that cannot be decoded is left exactly as it was
 * written rather than losing the photo.
 */
internal object CapturedPhoto {

    /** Long-edge cap. */
    const val MAX_SIDE = 2048

    /** JPEG quality for the normalized copy. */
    const val QUALITY = 90

    // Relative tolerance for aspect comparisons.
    private const val SAME_SHAPE = 0.01f
    private const val TAG = "CapturedPhoto"

    /** Width / height of [size], or null when it is missing or empty. */
    fun aspectOf(size: Size?): Float? =
        size?.takeIf { it.width > 0 && it.height > 0 }?.let { it.width.toFloat() / it.height }

    /**
     * Crops the oriented frame to the viewport [aspect] (width / height), downsizes the long
     * edge to [maxSide], and writes the result back to [file] — replacing the raw capture.
     * A null [aspect] falls back to a plain downsize.
     *
     * Returns [file], which then holds the normalized photo, or the untouched capture on failure.
     */
    fun finish(
        file: File,
        aspect: Float?,
        maxSide: Int = MAX_SIDE,
        quality: Int = QUALITY,
    ): File {
        // Failures inside this block are logged and swallowed, so callers always get the file
        // back, in whichever state it reached.
        runCatching {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            val rawW = bounds.outWidth
            val rawH = bounds.outHeight
            // Bounds could not be read, so the file is not a decodable image. Return it untouched.
            if (rawW <= 0 || rawH <= 0) return file

            val degrees = exifDegrees(file)
            // exifDegrees yields only 0, 90, 180 or 270, so a quarter turn swaps the upright width
            // and height.
            val uprightW = if (degrees % 180 == 0) rawW else rawH
            val uprightH = if (degrees % 180 == 0) rawH else rawW

            // Crop only when the upright shape is off by 1% or more. Otherwise re-encoding would
            // trim a pixel or two for nothing.
            val cropToViewport = aspect != null && !sameShape(uprightW, uprightH, aspect)
            // Skipping here avoids a lossy JPEG re-encode of a frame that is already upright, in
            // shape and within the size cap.
            val untouched = degrees == 0 && !cropToViewport && maxOf(uprightW, uprightH) <= maxSide
            if (untouched) return file // Already in its final form.

            // Power-of-two subsampling keeps the decode small; transform does the exact resize.
            val sample = sampleSize(maxOf(rawW, rawH), maxSide)
            val input = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return file

            // Work in fully-upright pixels: rotation is part of the same affine as crop/scale,
            // so everything below is one pass over the bitmap.
            val visibleW = if (degrees % 180 == 0) input.width else input.height
            val visibleH = if (degrees % 180 == 0) input.height else input.width
            // The crop is worked out on the upright view because the viewport aspect describes
            // what the user saw.
            val uprightCrop = if (aspect != null) visibleBox(visibleW, visibleH, aspect)
            else PixelBox(0, 0, visibleW, visibleH)
            // createBitmap crops the source before it applies the matrix, so the crop must be
            // expressed in stored pixels.
            val cropInStored = uprightToStored(uprightCrop, degrees, input.width, input.height)

            val normalized = transform(input, cropInStored, degrees, maxSide)
            // The temporary file sits beside the target so the rename stays on one filesystem. For
            // example, "img.jpg" gives "img.part".
            val temporary = File(file.parentFile, "${file.name.substringBeforeLast(".")}.part")
            val written = temporary.outputStream().use {
                normalized.compress(
                    Bitmap.CompressFormat.JPEG,
                    quality,
                    it,
                )
            }
            // compress has finished writing, so the pixels are no longer needed. Freeing them
            // before the file work keeps peak memory down.
            normalized.recycle()
            if (!written) {
                temporary.delete()
                return file
            }
            // Fall back to a byte copy when the rename fails.
            if (!temporary.renameTo(file)) {
                // Overwriting in place still leaves no half-written target, because the temporary
                // file is complete by now.
                temporary.copyTo(file, overwrite = true)
                temporary.delete()
            }
        }.onFailure { Log.w(TAG, "Could not finish ${file.name}; keeping it as taken", it) }
        return file
    }

    /**
     * Decodes [file] fully upright (EXIF rotation baked into the pixels) for on-screen display.
     * Long edge is capped to [maxSide] to keep memory bounded. Returns null if undecodeable.
     */
    fun decodeUpright(file: File, maxSide: Int = MAX_SIDE): Bitmap? = runCatching {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val sample = sampleSize(
            maxOf(bounds.outWidth, bounds.outHeight),
            maxSide
        )
        val input = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        // The full box means no crop. Rotation and the size cap still apply.
        transform(input, PixelBox(0, 0, input.width, input.height), exifDegrees(file), maxSide)
    }.onFailure { Log.w(TAG, "Could not decode ${file.name}", it) }.getOrNull()

    /**
     * Rotation in degrees from the EXIF orientation tag of [file]; 0 when it is missing or
     * cannot be read.
     */
    fun exifDegrees(file: File): Int = runCatching {
        // Mirrored and transposed orientations fall through to 0. Only pure rotations are handled.
        when (ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }.getOrDefault(0)

    /**
     * Power-of-two subsample factor, doubling while the subsampled long edge still reaches [target].
     */
    fun sampleSize(longEdge: Int, target: Int): Int {
        var sample = 1
        // Example: a long edge of 8000 with a target of 2048 stops at 2, because 8000/4 = 2000 is
        // below the target. The decode never falls below the target, so transform only scales
        // down.
        while (longEdge / (sample * 2) >= target) {
            sample *= 2
        }
        return sample
    }

    /**
     * Rotates [source] upright and crops it to [cropInStored] in one pass, then clamps the
     * result to [maxSide] on the long edge. [cropInStored] is a rect in STORED coordinates (see
     * [uprightToStored]).
     */
    private fun transform(source: Bitmap, cropInStored: PixelBox, degrees: Int, maxSide: Int): Bitmap {
        // Clamp the crop origin into the source, then its size to what remains from that origin.
        val origin = PixelBox(
            cropInStored.left.coerceIn(0, source.width - 1),
            cropInStored.top.coerceIn(0, source.height - 1),
            0,
            0,
        )
        // The origin is at most size - 1, so each upper bound is at least 1 and coerceIn always
        // has a valid range.
        val crop = origin.copy(
            width = cropInStored.width.coerceIn(1, source.width - origin.left),
            height = cropInStored.height.coerceIn(1, source.height - origin.top),
        )
        // Rotation keeps the long edge, so scaling from the stored crop caps the upright result
        // too.
        val outScale = minOf(
            1f,
            maxSide.toFloat() / maxOf(crop.width, crop.height)
        )
        val matrix = Matrix().apply {
            if (degrees != 0) postRotate(degrees.toFloat())
            if (outScale < 1f) postScale(outScale, outScale)
        }
        val composed = Bitmap.createBitmap(
            source,
            crop.left,
            crop.top,
            crop.width,
            crop.height,
            matrix,
            /* filter = */
            true
        )
        // createBitmap can return the source itself when nothing changes. Recycling it then would
        // destroy the result.
        if (composed !== source) source.recycle()
        return composed
    }

    /** Maps a crop defined on the UPRIGHT bitmap into the coordinate space of the STORED one. */
    fun uprightToStored(box: PixelBox, degrees: Int, storedW: Int, storedH: Int): PixelBox {
        // This folds negative or oversized angles into 0..359, so -90 is handled as 270.
        return when (((degrees % 360) + 360) % 360) {
            // Rotated 90° clockwise, upright x comes from stored y, and stored y runs backwards
            // from storedH.
            90 -> PixelBox(box.top, storedH - box.right, box.height, box.width)

            180 -> PixelBox(storedW - box.right, storedH - box.bottom, box.width, box.height)

            270 -> PixelBox(storedW - box.bottom, box.left, box.height, box.width)

            else -> box
        }
    }

    /** The largest region of [width]×[height] with the requested [aspect], centered. */
    fun visibleBox(width: Int, height: Int, aspect: Float): PixelBox {
        // Degenerate input gets the whole frame, with negative sizes clamped to 0.
        if (width <= 0 || height <= 0 || aspect <= 0f) return PixelBox(0, 0, maxOf(width, 0), maxOf(height, 0))
        val imageAspect = width.toFloat() / height
        return if (imageAspect > aspect) {
            // Example: 4000×3000 with aspect 1.0 keeps a 3000-wide box at left 500.
            val cropWidth = (height * aspect).roundToInt().coerceIn(1, width)
            PixelBox((width - cropWidth) / 2, 0, cropWidth, height)
        } else {
            val cropHeight = (width / aspect).roundToInt().coerceIn(1, height)
            PixelBox(0, (height - cropHeight) / 2, width, cropHeight)
        }
    }

    /** True when [width]×[height] already matches [aspect] within [SAME_SHAPE] — no crop needed. */
    fun sameShape(width: Int, height: Int, aspect: Float): Boolean {
        if (height <= 0) return false
        // The difference is relative to aspect, so 4:3 against 16:9 gives 0.25 and a crop. A zero
        // height always reports a mismatch, which forces a crop.
        return (abs((width.toFloat() / height) - aspect) / aspect) < SAME_SHAPE
    }
}

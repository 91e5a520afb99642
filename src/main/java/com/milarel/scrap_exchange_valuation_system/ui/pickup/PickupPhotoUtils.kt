package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import java.io.ByteArrayOutputStream

/**
 * Downsamples an image from a content URI and re-encodes it as a JPEG byte array.
 * Returns null if the image cannot be read.
 */
object PickupPhotoUtils {
    /** Edge length, in pixels, used to pick the power-of-two downsampling factor. */
    private const val MAX_DIMENSION = 1600

    /** JPEG quality (0-100) used when re-encoding. */
    private const val JPEG_QUALITY = 80

    fun compress(contentResolver: ContentResolver, uri: Uri): ByteArray? =
        try {
            // Decode bounds only first, so we can pick a sample size without loading the full image.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // If this yields no size, the loop below exits with sampleSize 1.
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }

            var sampleSize = 1
            // E.g. 4000x3000: 2000 >= 1600 gives 2; 1000 and 750 stop it, decoding 2000x1500.
            // Edges stay under twice MAX_DIMENSION.
            while (bounds.outWidth / (sampleSize * 2) >= MAX_DIMENSION ||
                bounds.outHeight / (sampleSize * 2) >= MAX_DIMENSION
            ) {
                sampleSize *= 2
            }

            // A fresh stream is needed, so the URI must be readable twice.
            val bitmap =
                contentResolver.openInputStream(uri)?.use { stream ->
                    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
                    BitmapFactory.decodeStream(stream, null, options)
                } ?: return null

            ByteArrayOutputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
                bitmap.recycle()
                out.toByteArray()
            }
        } catch (_: Throwable) {
            // Throwable also covers OutOfMemoryError from decoding.
            null
        }

    /** Turns [bitmap] by [degrees] (EXIF rotation) and recycles the source when a new one is made. */
    fun upright(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) return bitmap
        val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
        if (turned != bitmap) bitmap.recycle()
        return turned
    }
}

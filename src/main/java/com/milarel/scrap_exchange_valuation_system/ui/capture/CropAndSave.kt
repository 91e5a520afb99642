package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Crops and filters [bmp] and writes the result to a temp JPEG; null if any step fails.
 * Intermediate bitmaps are recycled, [bmp] itself is kept.
 */
internal suspend fun cropAndSave(
    bmp: Bitmap,
    cr: Rect,
    tf: ImageTransform,
    rotation: Int,
    chosen: PhotoFilter,
    context: Context,
): File? = try {
    val src = performCrop(bmp, cr, tf, rotation)
    val filtered = PhotoFilters.apply(src, chosen)
    // src is recycled only when it is neither the filter's result nor the caller's bitmap.
    if (filtered !== src && src !== bmp) src.recycle()
    val tempFile = withContext(Dispatchers.IO) {
        writeTempJpeg(context, filtered)
    }
    // Freed only after the JPEG is written, and never when it is bmp.
    if (filtered !== bmp) filtered.recycle()
    tempFile
} catch (e: Throwable) {
    // Any failure, including OutOfMemoryError, gives null.
    null
}

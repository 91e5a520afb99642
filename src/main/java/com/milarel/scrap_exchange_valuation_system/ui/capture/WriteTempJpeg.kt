package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Persists the already-filtered bitmap as a temp JPEG in the cache dir and returns the file. */
internal fun writeTempJpeg(context: Context, filtered: Bitmap): File {
    // createTempFile picks a unique name on each call, so repeated crops never overwrite each
    // other.
    val tempFile = File.createTempFile("crop_", ".jpg", context.cacheDir)
    // use closes the stream even if compress throws.
    FileOutputStream(tempFile).use { out ->
        filtered.compress(Bitmap.CompressFormat.JPEG, 90, out)
    }
    return tempFile
}
